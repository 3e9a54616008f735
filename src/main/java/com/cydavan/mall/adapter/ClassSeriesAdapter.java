/*
 * Lists the reading series offered to a class, using a picture or sound layout by item type.
 * Picture thumbnails load through a Glide CustomTarget stored in the view's tag and cleared on the
 * next bind, and are sized to a fixed width with an aspect-ratio height. Each row then shows
 * either the subscribed state, with reading progress and duration, or a free-claim button, chosen
 * by the item's purchase flag; taps on that button go to the adapter's child-click listener.
 */
package com.cydavan.mall.adapter;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.ClassSeries;
import com.cydavan.mall.utils.DateUtils;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.widget.bookthumb.PictureBookThumb;
import com.cydavan.mall.widget.bookthumb.SoundBookThumb;

import java.util.List;

public class ClassSeriesAdapter extends BaseMultiItemQuickAdapter<ClassSeries,BaseViewHolder>{

    private boolean isHaveVip = false;

    public ClassSeriesAdapter(List<ClassSeries> data) {
        super(data);


        addItemType(1, R.layout.item_view_class_series_picture);
        addItemType(2, R.layout.item_view_class_series_sound);


    }

    @Override
    protected void convert(BaseViewHolder helper, ClassSeries item) {

        switch (helper.getItemViewType()){

            case 1:

                final PictureBookThumb pictureThumb = helper.getView(R.id.image_book_thumb);
                // Clears the request started by a previous bind of this recycled view so its image
                // cannot replace the current one.
                Object previousTarget = pictureThumb.getTag(R.id.image_book_thumb);
                if (previousTarget instanceof CustomTarget) {
                    Glide.with(mContext).clear((CustomTarget<?>) previousTarget);
                }
                CustomTarget<Drawable> target = Glide.with(mContext)
                        .load("https://res.bookshop.example/pbook/" +  item.getImageUrl())
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                pictureThumb.getBookThumbIv().setImageDrawable(resource);

                                int drawableW = resource.getIntrinsicWidth();
                                int drawableH = resource.getIntrinsicHeight();
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pictureThumb.getLayoutParams();
                                params.width = DisplayUtil.dp2px(90.0F);
                                // For example a 200x300 image at a 90dp width of 270px gives
                                // 270*300/200 = 405px.
                                params.height = DisplayUtil.dp2px(90.0F) * drawableH / drawableW;
                                pictureThumb.setLayoutParams(params);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }


                        });
                // Saved so the next bind of this view can cancel it.
                pictureThumb.setTag(R.id.image_book_thumb, target);

                break;

            case 2:

                SoundBookThumb soundThumb = helper.getView(R.id.sound_book_thumb);
                Glide.with(mContext)
                        .load("https://res.bookshop.example/pbook/" + item.getImageUrl())
                        .into(soundThumb.getBookThumbIv());

                break;

            default:
                break;
        }


        helper.setText(R.id.series_name,item.getName());


        // Only an isBuy value of exactly 1 counts as subscribed; any other value shows the claim
        // button and hides the progress lines.
        if (item.getIsBuy() == 1){
            helper.setGone(R.id.read_progress,true);
            helper.setGone(R.id.read_time_length,true);

            helper.setBackgroundRes(R.id.receive,R.drawable.elite_training_immediate_have_opened_back);
            helper.setText(R.id.receive,"已订阅");
            // Progress is counted in books and duration is formatted by DateUtils.timestampFormat4
            // from the item's read time.
            helper.setText(R.id.read_progress,"阅读进度：" + item.getSchedule() + "本");
            helper.setText(R.id.read_time_length,"阅读时长：" + DateUtils.timestampFormat4(item.getReadTime(),false));

        }else{
            helper.setGone(R.id.read_progress,false);
            helper.setGone(R.id.read_time_length,false);

            helper.setBackgroundRes(R.id.receive,R.drawable.choose_role_button_back);
            helper.setText(R.id.receive,"免费领取");
        }



        // The receive button is registered in both states, so the click handler must check the
        // item's purchase state itself.
        helper.addOnClickListener(R.id.receive);

    }
}
