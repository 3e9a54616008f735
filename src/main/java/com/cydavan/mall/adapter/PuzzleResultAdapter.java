/*
 * Lists Answer entries as drop targets for dragged ImageViews. A drop on the row at position p
 * compares the image's content description with p + 1 as text. A mismatch reports onError and
 * rejects the drop. A match moves the image out of its current parent into the row, increments
 * count and passes the new total to onPuzzleFinish. count is shared by all rows and only grows.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydavan.mall.R;
import com.cydavan.mall.bean.Answer;

import java.util.List;

public class PuzzleResultAdapter extends BaseAdapter {
    private Context mContext;

    public interface OnPuzzleListener{
        void onError();
        void onPuzzleFinish(int count);
    }

    private OnPuzzleListener onPuzzleListener;
    private List<Answer> mList;
    /**
     * Number of correct drops so far, across every row.
     */
    private int count = 0;
    public PuzzleResultAdapter(Context context, List<Answer> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The holder is created once per new row and kept in the view's tag, so recycled rows skip
        // the view lookup.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_view_puzzle_result, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is set again on every getView so it captures this row's position and
        // holder. Returning true for events other than the drop keeps the row receiving later
        // events of the same drag.
        holder.mItemView.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                if (DragEvent.ACTION_DROP == event.getAction()){
                    ImageView imageView = (ImageView) event.getLocalState();
                    if (null == imageView){
                        return false;
                    }
                    // For example, the row at position 2 accepts only an image whose content
                    // description is "3". Every dragged ImageView must therefore carry a content
                    // description.
                    String correctAnswer = String.valueOf(position + 1);
                    String answer = imageView.getContentDescription().toString();
                    if (!TextUtils.equals(answer, correctAnswer)){
                        if (onPuzzleListener != null){
                            onPuzzleListener.onError();
                        }
                        // Returning false tells the system the drop was not accepted.
                        return false;
                        //----------------用户拖动照片到结果框的操作-------------------
                    } else {
                        RelativeLayout.LayoutParams rlp =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
                        //删除从九宫格中的父类，添加到结果框中
                        ViewGroup vg = (ViewGroup) imageView.getParent();
                        // The image must leave its old parent first, because adding a view that
                        // still has a parent throws IllegalStateException.
                        vg.removeView(imageView);
                        holder.mItemView.addView(imageView, rlp);
                        count++;
                        if (onPuzzleListener != null){
                            // Called after each correct drop with the running total, for example 9
                            // after the ninth. The listener decides when the puzzle counts as
                            // finished.
                            onPuzzleListener.onPuzzleFinish(count);
                        }
                    }
                }

                return true;
            }
        });

        return convertView;
    }

    public void setOnPuzzleListener(OnPuzzleListener onPuzzleListener) {
        this.onPuzzleListener = onPuzzleListener;
    }

    public class ViewHolder {
        /**
         * Filled in by ButterKnife.bind in the constructor.
         */
        @BindView(R.id.item_view)
        RelativeLayout mItemView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
