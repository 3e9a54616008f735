/*
 * A plain RecyclerView adapter over a private list of strings: each row inflates item_pingjia and
 * shows the string at its position, and the row count is the size of that list.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply texts of a comment, one per row. The reply screen gives it no rows, so it shows an empty
 * list.
 */
public class PingJiaAdapter extends RecyclerView.Adapter<PingJiaAdapter.ViewHolder> {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    private List<String> data = new ArrayList<>();

    public PingJiaAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pingjia, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvContent.setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
