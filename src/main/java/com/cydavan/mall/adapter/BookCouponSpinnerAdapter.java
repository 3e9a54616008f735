/*
 * Feeds a coupon spinner whose first row is always a prompt, followed by one row per UserCoupon.
 * getCount adds one for that prompt, getItemViewType picks the row kind from the list size and the
 * position, and getView fills the row's single TextView according to that kind.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydavan.mall.R;
import com.cydavan.mall.bean.UserCoupon;

import java.util.List;

public class BookCouponSpinnerAdapter extends BaseAdapter {
    private Context mContext;
    private static final int VIEW_TYPE_NORMAL = 3;
    private static final int VIEW_TYPE_NO_DATA = 1;
    private static final int VIEW_TYPE_SELECT = 2;
    private List<UserCoupon> mList;

    public BookCouponSpinnerAdapter(Context context, List<UserCoupon> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // 首先判断是否有优惠券数据
        if (mList.size() == 0) {
            return VIEW_TYPE_NO_DATA;
        }
        // 判断是否是选择优惠券
        if (position == 0) {
            return VIEW_TYPE_SELECT;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getCount() {
        // The extra row is the prompt. With no coupons the count is 1, and getItemViewType gives
        // that single row the no-data kind instead of the prompt.
        return mList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Row 0 is the prompt and has no coupon; other rows apply the same one-row shift as getView.
        return position == 0 ? null : mList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Passing the parent with false lets the row take layout params from the parent
            // without being attached to it here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_view_book_coupon_spinner, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int itemType = getItemViewType(position);
        // All three kinds use color_999; only the text differs.
        switch (itemType) {
            case VIEW_TYPE_NO_DATA:
                holder.mCouponAmountTv.setText("暂无可用购书券");
                holder.mCouponAmountTv.setTextColor(mContext.getResources().getColor(R.color.color_999));
                break;
            case VIEW_TYPE_SELECT:
                holder.mCouponAmountTv.setText("请选择");
                holder.mCouponAmountTv.setTextColor(mContext.getResources().getColor(R.color.color_999));
                break;
            case VIEW_TYPE_NORMAL:
                // position - 1 skips the prompt row, and getMoney is divided by 100f, so a value
                // of 1500 shows as -￥15.0.
                holder.mCouponAmountTv.setText("-￥" + mList.get(position - 1).getBookVoucher().getMoney() / 100f);
                holder.mCouponAmountTv.setTextColor(mContext.getResources().getColor(R.color.color_999));
        }
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.coupon_amount)
        TextView mCouponAmountTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
