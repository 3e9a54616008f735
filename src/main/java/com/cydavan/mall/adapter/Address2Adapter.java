/*
 * Shows place-name input tips in a list: refreshData() swaps in a new list of Tip objects and
 * redraws, onBindViewHolder fills each row with the name and a district-plus-address line, and a
 * row tap passes that row's Tip to the listener set by setOnClickListenr. The adapter owns its own
 * list, so the caller's list is copied and can change afterwards without affecting the rows.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;
import com.cydavan.mall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Input tips for the typed place name: the name, and the district with the address under it.
 * Tapping a row hands its Tip to the listener.
 */
public class Address2Adapter extends RecyclerView.Adapter<Address2Adapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty and is never reassigned, so getItemCount() works before the first refresh.
     */
    private List<Tip> data = new ArrayList<>();
    private OnClickListenr onClickListenr;

    public Address2Adapter(Context context) {
        this.context = context;
    }

    public void setOnClickListenr(OnClickListenr onClickListenr) {
        this.onClickListenr = onClickListenr;
    }

    /**
     * Replaces the rows; null shows an empty list.
     */
    public void refreshData(List<Tip> list) {
        // The rows are copied into this list rather than keeping the caller's list, so later
        // changes to that list do not reach the adapter.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Tip tip = data.get(position);
        holder.tvTitle.setText(tip.getName());
        // For example district "朝阳区" and address "建国路88号" give "朝阳区建国路88号".
        StringBuilder address = new StringBuilder();
        // Null or empty parts are skipped; StringBuilder would otherwise append the text "null".
        // With district null and address "Main St 5" the line is "Main St 5", and with both empty
        // it is blank.
        if (!TextUtils.isEmpty(tip.getDistrict())) {
            address.append(tip.getDistrict());
        }
        if (!TextUtils.isEmpty(tip.getAddress())) {
            address.append(tip.getAddress());
        }
        holder.tvAddress.setText(address.toString());
        // The listener is set again on every bind, so a recycled row always reports the Tip it
        // currently shows.
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, taps are ignored.
            if (onClickListenr != null) {
                onClickListenr.OnItemClick(tip);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnClickListenr {
        void OnItemClick(Tip tip);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }
}
