/*
 * Binds order records to rows, showing the date, amount and a description line, plus one of three
 * thumbnail widgets chosen by order type. Type 1 chooses the picture-book or sound-book thumbnail
 * by series type. Type 2 loads a remote image into a plain ImageView, and type 3 shows a fixed VIP
 * icon. Picture-book loads keep their Glide target in the view's tag, so a recycled row can cancel
 * a load still pending from an earlier item.
 */
package com.cydavan.mall.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.OrderData;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.StringUtils;
import com.cydavan.mall.widget.bookthumb.PictureBookThumb;
import com.cydavan.mall.widget.bookthumb.SoundBookThumb;

public class OrderRecordAdapter extends BaseQuickAdapter<OrderData, BaseViewHolder> {

    public OrderRecordAdapter() {
        super(R.layout.item_view_order_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderData item) {
        helper.setText(R.id.date, item.getCreateDate());
        // The stored amount is divided by 100 before formatting. For example, 1990 becomes 19.9,
        // shown after the "￥" sign.
        helper.setText(R.id.amount, "￥" + StringUtils.moneyFormat(item.getAmount() / 100.0f));

        ImageView imageView = (ImageView) helper.getView(R.id.imageView);
        PictureBookThumb pictureBookThumb = (PictureBookThumb) helper.getView(R.id.pictureBookThumb);
        SoundBookThumb soundBookThumb = (SoundBookThumb) helper.getView(R.id.soundBookThumb);

        int type = item.getType();
        // Types other than 1, 2 and 3 change nothing, so a recycled row keeps the remark and
        // visibility from its previous item.
        switch (type) {
            case 1://图书系列
                imageView.setVisibility(View.GONE);
                // For a series type other than 1 or 2, only the plain image is hidden. Both book
                // thumbnails keep their previous visibility.
                if (item.getOrderVo().getSeriesType() == 1) {// 图书馆
                    helper.setText(R.id.remark, "图书系列：" + item.getName());
                    pictureBookThumb.setVisibility(View.VISIBLE);
                    soundBookThumb.setVisibility(View.GONE);
                    // The tag holds the target from this view's last bind. Clearing it cancels
                    // that load, so an earlier item's image and size cannot land on this row.
                    Object previous = pictureBookThumb.getTag(R.id.pictureBookThumb);
                    if (previous instanceof CustomTarget) {
                        Glide.with(mContext).clear((CustomTarget<?>) previous);
                    }
                    // A CustomTarget is used instead of loading straight into the ImageView, so
                    // the thumbnail can be resized to the image's aspect ratio once it arrives.
                    CustomTarget<Drawable> target = Glide.with(mContext).load("https://res.example/pbook/" + item.getOrderVo().getImageUrl()).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            pictureBookThumb.getBookThumbIv().setImageDrawable(resource);
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pictureBookThumb.getLayoutParams();
                            params.width = DisplayUtil.dp2px(87);
                            // The width is fixed at 87dp and the height follows the image's ratio.
                            // If 87dp is 261px, a 300×400 image gives 261 × 400 / 300 = 348px. The
                            // multiplication happens before the integer division.
                            params.height = DisplayUtil.dp2px(87) * height / width;
                            pictureBookThumb.setLayoutParams(params);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            // When Glide clears the load, the thumbnail switches to the
                            // placeholder, so it no longer shows a released drawable.
                            pictureBookThumb.getBookThumbIv().setImageDrawable(placeholder);
                        }
                    });
                    // Stored under the view's own id as the key, so the next bind of this row can
                    // find and cancel it.
                    pictureBookThumb.setTag(R.id.pictureBookThumb, target);
                } else if (item.getOrderVo().getSeriesType() == 2) {// 听书馆
                    helper.setText(R.id.remark, "听书系列：" + item.getName());
                    pictureBookThumb.setVisibility(View.GONE);
                    soundBookThumb.setVisibility(View.VISIBLE);
                    // Loading into the ImageView lets Glide replace any earlier request on that
                    // same view.
                    Glide.with(mContext).load("https://res.example/pbook/" + item.getOrderVo().getImageUrl()).into(soundBookThumb.getBookThumbIv());
                }

                break;
            case 2://精英培养
                helper.setText(R.id.remark, "精英培养方案：" + item.getName());
                imageView.setVisibility(View.VISIBLE);
                pictureBookThumb.setVisibility(View.GONE);
                soundBookThumb.setVisibility(View.GONE);
                Glide.with(mContext).load("https://res.example/pbook/" + item.getOrderVo().getImageUrl()).into(imageView);
                break;
            case 3://VIP会员
                helper.setText(R.id.remark, "VIP会员：" + item.getName());
                imageView.setVisibility(View.VISIBLE);
                pictureBookThumb.setVisibility(View.GONE);
                soundBookThumb.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.ic_order_vip);
                break;
        }
    }
}
