/*
 * Supplies the twelve cells of a numeric keypad grid. Positions 0 to 8 are the digits 1 to 9,
 * position 9 shows a down arrow, position 10 is 0 and position 11 is backspace. getView inflates
 * or reuses a cell, colours it, sets its image by position and attaches a click handler. That
 * handler forwards the position to the listener given through setListener. Items carry no data
 * object, so the position alone identifies a key.
 */
package com.solleza.common.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solleza.common.R;

class NumberKeyBoardAdapter extends BaseAdapter {


    /**
     * Stays null until setListener is called, and clicks made before then are ignored.
     */
    private INumberListener listener;
    private Context mContext;

    public void setListener(INumberListener listener) {
        this.listener = listener;
    }

    NumberKeyBoardAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The count is fixed at twelve keys, whatever the data.
        return 12;
    }

    @Override
    public Object getItem(int position) {
        // No item objects exist, so callers must rely on the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent; the GridView supplies layout params when it adds the
            // cell.
            convertView = View.inflate(mContext, R.layout.item_keyboard_number, null);
            holder = new ViewHolder();
            holder.ivAction = (ImageView) convertView.findViewById(R.id.iv_action);
            holder.ivAction.setTag("NumberKeyboard");
            holder.ivAction.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Storing the holder in the tag lets a recycled cell skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Background and click listener are set on every call, so a recycled view reports and
        // shows the key of its current position. Positions 9 and 11 are grey and the digits are
        // white.
        if (position == 9 || position == 11) {
            holder.ivAction.setBackgroundColor(Color.parseColor("#E0E0E0"));
        } else {
            holder.ivAction.setBackgroundColor(Color.WHITE);
        }
        // Each call attaches a new listener that captures the final position, replacing the one
        // from the cell's earlier position.
        holder.ivAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onNumberClick(position);
            }
        });
        // For positions 0 to 8 the image shows digit position + 1, so position 4 shows 5. Position
        // 10 shows 0.
        switch (position) {
            case 0:
                holder.ivAction.setImageResource(R.mipmap.ic_number_1);
                break;
            case 1:
                holder.ivAction.setImageResource(R.mipmap.ic_number_2);
                break;
            case 2:
                holder.ivAction.setImageResource(R.mipmap.ic_number_3);
                break;
            case 3:
                holder.ivAction.setImageResource(R.mipmap.ic_number_4);
                break;
            case 4:
                holder.ivAction.setImageResource(R.mipmap.ic_number_5);
                break;
            case 5:
                holder.ivAction.setImageResource(R.mipmap.ic_number_6);
                break;
            case 6:
                holder.ivAction.setImageResource(R.mipmap.ic_number_7);
                break;
            case 7:
                holder.ivAction.setImageResource(R.mipmap.ic_number_8);
                break;
            case 8:
                holder.ivAction.setImageResource(R.mipmap.ic_number_9);
                break;
            case 9:
                holder.ivAction.setImageResource(R.mipmap.ic_keyboard_arrow_down);
                break;
            case 10:
                holder.ivAction.setImageResource(R.mipmap.ic_number_0);
                break;
            case 11:
                holder.ivAction.setImageResource(R.mipmap.ic_backspace);
                break;
        }

        return convertView;
    }


    /**
     * Caches the single ImageView of a cell.
     */
    public final class ViewHolder {
        ImageView ivAction;
    }


    /**
     * Receives the raw position from 0 to 11, not the digit shown on the key.
     */
    public interface INumberListener {
        void onNumberClick(int position);
    }
}
