/*
 * Lists recent reading records of a class, using a picture or sound layout by item type, each row
 * showing the reader's name, series name, progress and read minutes. When sortType is 0, records
 * are grouped by day: a date header is shown on the first row and on each row whose formatted day
 * differs from the row above. timeFormat turns a yyyy-MM-dd string into a today label, a month-day
 * string for the current year, or a full date otherwise, and isSameDay supports that check.
 */
package com.cydavan.mall.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.ReadingSituation;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.widget.bookthumb.PictureBookThumb;
import com.cydavan.mall.widget.bookthumb.SoundBookThumb;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ClassRecentlyReadingAdapter extends BaseMultiItemQuickAdapter<ReadingSituation,BaseViewHolder>{


    /**
     * 0 enables the day headers; any other value hides them all. setSortType rebinds the list
     * after changing it.
     */
    private int sortType;

    public ClassRecentlyReadingAdapter(List<ReadingSituation> data) {
        super(data);

        addItemType(1, R.layout.item_view_class_recently_reading_picture);
        addItemType(2, R.layout.item_view_class_recently_reading_sound);

    }

    @Override
    protected void convert(BaseViewHolder helper, ReadingSituation item) {


        if (sortType != 0){
            helper.setGone(R.id.time,false);
        }else{
            // The first row always starts a group; later rows compare formatted days with the
            // previous item, so 2 records on the same day show one header above the first.
            if (helper.getAdapterPosition() == 0){
                helper.setGone(R.id.time,true);
            }else{

                // Comparing the formatted strings means dates that fall back to their raw text on
                // a parse failure are compared as given.
                if (TextUtils.equals(timeFormat(item.getDayChar()),timeFormat(getData().get(helper.getAdapterPosition() - 1).getDayChar()))){
                    helper.setGone(R.id.time,false);
                }else{
                    helper.setGone(R.id.time,true);
                }

            }
        }

        helper.setText(R.id.time,timeFormat(item.getDayChar()));


        // 初始化绘本缩略图
        switch (helper.getItemViewType()){

            case 1:

                final PictureBookThumb pictureThumb = helper.getView(R.id.image_book_thumb);
                // A CustomViewTarget is bound to the thumb view, so the request is tied to that
                // view for the purpose of clearing on reuse.
                Glide.with(mContext)
                        .load("https://res.bookshop.example/pbook/" + item.getSeriesImage())
                        .into(new CustomViewTarget<PictureBookThumb, Drawable>(pictureThumb) {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                pictureThumb.getBookThumbIv().setImageDrawable(resource);

                                int drawableW = resource.getIntrinsicWidth();
                                int drawableH = resource.getIntrinsicHeight();
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pictureThumb.getLayoutParams();
                                params.width = DisplayUtil.dp2px(90.0F);
                                // Width is fixed at 90dp and height scales by the image's
                                // height-to-width ratio, multiplied before dividing to keep
                                // integer precision.
                                params.height = DisplayUtil.dp2px(90.0F) * drawableH / drawableW;
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {

                            }

                            @Override
                            protected void onResourceCleared(Drawable placeholder) {

                            }


                        });

                break;

            case 2:

                SoundBookThumb soundThumb = helper.getView(R.id.sound_book_thumb);
                Glide.with(mContext)
                        .load("https://res.bookshop.example/pbook/" + item.getSeriesImage())
                        .into(soundThumb.getBookThumbIv());

                break;

            default:
                break;
        }


        helper.setText(R.id.nickname,item.getUserName());
        helper.setText(R.id.series_name,item.getSeriesName());
        // readTime is divided by 60 with integer division, so 150 is shown as 2 minutes.
        helper.setText(R.id.progress,"进度:" + item.getSchedule() + "%  时长:" + (item.getReadTime() / 60) + "分");



    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
        notifyDataSetChanged();
    }

    /**
     * New SimpleDateFormat instances are made per call, so no formatter state is shared between
     * calls.
     */
    public String timeFormat(String time){
        Calendar currentDate = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            Date date = sdf.parse(time);
            Calendar targetDate = Calendar.getInstance();
            targetDate.setTime(date);
            // The current moment is read on every call, so the same stored date can move from the
            // today label to a month-day string on a later rebind.
            if (isSameDay(currentDate,targetDate))
                return "今天";
            if (currentDate.get(Calendar.YEAR)==targetDate.get(Calendar.YEAR)){

                return sdf1.format(targetDate.getTime());

            }else {
                return sdf2.format(targetDate.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
    }


    /**
     * Compares year, month and day of month only, ignoring time of day.
     */
    public boolean isSameDay(Calendar c1,Calendar c2){

        if (c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR))
            return false;

        if (c1.get(Calendar.MONTH) != c2.get(Calendar.MONTH))
            return false;

        if (c1.get(Calendar.DAY_OF_MONTH) != c2.get(Calendar.DAY_OF_MONTH))
            return false;

        return true;
    }

}
