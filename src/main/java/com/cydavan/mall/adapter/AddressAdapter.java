/*
 * Lists places around the map centre: refreshData() copies in a new list of PoiItem and redraws,
 * each row shows the item's title over its snippet, and a tap passes that row's PoiItem to the
 * listener from setOnClickListenr. It uses the same row layout as the tip list.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.cydavan.mall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Points of interest around the map centre. Tapping a row hands its PoiItem to the listener.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    private Context context;
    /**
     * Never null, so the item count is 0 before the first refresh.
     */
    private List<PoiItem> data = new ArrayList<>();
    private OnClickListenr onClickListenr;

    public AddressAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickListenr(OnClickListenr onClickListenr) {
        this.onClickListenr = onClickListenr;
    }

    /**
     * Replaces the rows; null shows an empty list.
     */
    public void refreshData(List<PoiItem> list) {
        // Copies the rows, so the caller may reuse or change its list afterwards.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here; RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PoiItem poiItem = data.get(position);
        holder.tvTitle.setText(poiItem.getTitle());
        // The snippet is shown as is; a null snippet gives an empty line, since TextView treats
        // null text as empty.
        holder.tvAddress.setText(poiItem.getSnippet());
        // Rebound on every bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener(v -> {
            // Taps do nothing until a listener is set.
            if (onClickListenr != null) {
                onClickListenr.OnItemClick(poiItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnClickListenr {
        void OnItemClick(PoiItem poiItem);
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
