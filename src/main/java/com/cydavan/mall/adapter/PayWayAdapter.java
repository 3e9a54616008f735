/*
 * Adapts PayWay items for a RecyclerView through BaseRecyclerViewAdapter, with PayWayHolder as the
 * holder type.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.entity.PayWay;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

public class PayWayAdapter extends BaseRecyclerViewAdapter<PayWay, PayWayAdapter.PayWayHolder> {


    public PayWayAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PayWayHolder holder, int position) {

    }

    @Override
    public PayWayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Keeps only the row view it hands to the base holder class.
     */
    class PayWayHolder extends RecyclerView.ViewHolder {


        public PayWayHolder(View itemView) {
            super(itemView);
        }
    }
}
