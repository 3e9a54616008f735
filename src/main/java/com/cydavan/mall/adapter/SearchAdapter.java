/*
 * Shows a number of rows given by the caller, not the size of a list. refreshData stores that
 * count in Person and copies a string list, and getItemCount returns the count. Each row inflates
 * the search result layout, and binding only touches the tip text of position 0, making it
 * visible. A header view type exists, but mHeaderView is never set here.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<String> data = new ArrayList<String>();

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    private Context mContext;
    private View mHeaderView;
    /**
     * Row count reported by getItemCount. It is set only through refreshData and is 0 until then,
     * so the list is empty before the first refresh.
     */
    private int Person;

    public SearchAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        mContext = context;
    }



    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        ViewHolder vh;
        // Inflated with a null parent, so the layout root's own layout params are not applied.
        View v = inflater.inflate(R.layout.item_search_result, null);


        vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (data == null) {
            return;
        }
        //判断是否有头部
        if (getItemViewType(position) == TYPE_HEADER) return;

        //显示隐藏的人数
        if (position == 0) {
            holder.textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return Person;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView bjCircleImageView;
        public LinearLayout linearLayout;

        public ViewHolder(final View itemView) {
            super(itemView);
            if (itemView == mHeaderView) return;
            textView = (TextView) itemView.findViewById(R.id.tv_tip);

        }
    }

    /**
     * data must not be null, since addAll on null throws NullPointerException.
     */
    public void refreshData(List<String> data, int Person) {
        this.Person=Person;
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }


}
