package com.cydavan.mall.adapter;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.TeacherBooksDetail;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.widget.bookthumb.PictureBookThumb;
import com.cydavan.mall.widget.bookthumb.SoundBookThumb;

import java.util.List;

/**
 * Shows the books of one collection, choosing the picture layout for item type 1 and the sound
 * layout for type 2 from each TeacherBooksDetail. Every row shows the name and a checkbox icon,
 * and the checkbox is visible only in edit mode. Picture thumbnails load through a custom Glide
 * target that resizes the thumb to a fixed width and a height from the image's aspect ratio; the
 * target is kept in the view's tag so the next bind of that recycled view can cancel it.
 */
public class ClassBookListBookAdapter extends BaseMultiItemQuickAdapter<TeacherBooksDetail,BaseViewHolder>{

    private boolean isEditMode = false;

    public ClassBookListBookAdapter(List<TeacherBooksDetail> data) {
        super(data);

        addItemType(1, R.layout.item_view_class_book_list_book_picture);
        addItemType(2, R.layout.item_view_class_book_list_book_sound);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherBooksDetail item) {

        helper.setText(R.id.series_name,item.getName());

        // The icon is always refreshed so it is correct as soon as edit mode shows the checkbox.
        if (item.isChecked()){
            helper.setImageResource(R.id.checkbox,R.drawable.ic_class_operate_checkbox_checked);
        }else{
            helper.setImageResource(R.id.checkbox,R.drawable.ic_class_operate_checkbox_normal);
        }

        if (isEditMode){
            helper.setGone(R.id.checkbox,true);
        }else{
            helper.setGone(R.id.checkbox,false);
        }


        // 初始化绘本缩略图
        switch (helper.getItemViewType()){

            case 1:

                // A pending load from an earlier bind of this recycled view is cleared first, so a
                // late image cannot land on the wrong book.
                final PictureBookThumb pictureThumb = helper.getView(R.id.image_book_thumb);
                Object previousTarget = pictureThumb.getTag(R.id.image_book_thumb);
                if (previousTarget instanceof CustomTarget) {
                    Glide.with(mContext).clear((CustomTarget<?>) previousTarget);
                }
                CustomTarget<Drawable> thumbTarget = Glide.with(mContext)
                        .load("https://res.bookshop.example/pbook/" + item.getImageUrl())
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                pictureThumb.getBookThumbIv().setImageDrawable(resource);

                                int drawableW = resource.getIntrinsicWidth();
                                int drawableH = resource.getIntrinsicHeight();
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pictureThumb.getLayoutParams();
                                params.width = DisplayUtil.dp2px(90.0F);
                                // The multiplication comes before the division to keep integer
                                // precision: if 90dp is 270px and the image is 300x400, the height
                                // is 270*400/300 = 360px.
                                params.height = DisplayUtil.dp2px(90.0F) * drawableH / drawableW;
                                pictureThumb.setLayoutParams(params);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                pictureThumb.getBookThumbIv().setImageDrawable(placeholder);
                            }


                        });
                // Storing the target under the view's own id lets the next bind find and clear it.
                pictureThumb.setTag(R.id.image_book_thumb, thumbTarget);

                break;

            case 2:

                SoundBookThumb soundThumb = helper.getView(R.id.sound_book_thumb);
                // The sound layout uses Glide's plain ImageView loading, which ties the request to
                // that ImageView.
                Glide.with(mContext)
                        .load("https://res.bookshop.example/pbook/" + item.getImageUrl())
                        .into(soundThumb.getBookThumbIv());



                break;

            default:
                break;
        }

        // Lets the outer ClassBookListAdapter receive preview taps through this adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.this_series_read_preview);


    }


    /**
     * Also driven by ClassBookListAdapter.setEditMode, which rebinds this adapter again afterward.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return isEditMode;
    }
}
