/*
 * Serves an AdapterView's cells from the given Answer list, reusing convert views through a
 * ViewHolder kept as the view's tag and filled by ButterKnife. Each bind loads the answer's image
 * with Glide from a fixed base URL plus the answer's image path, writes the sort into the content
 * description and installs the touch listener that starts the drag.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.Answer;

import java.util.List;

/**
 * The loose puzzle pieces, one cell per Answer in list order. Touching a piece starts a drag that
 * carries the piece's ImageView as local state; its content description is the answer's sort, which
 * PuzzleResultAdapter compares with the slot it is dropped on.
 */
public class PuzzleAnswerAdapter extends BaseAdapter {
    private Context mContext;
    private List<Answer> mList;

    public PuzzleAnswerAdapter(Context context, List<Answer> list) {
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
        // The position doubles as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a fresh row is inflated and bound by ButterKnife; a recycled row reads its holder
        // back from the tag, which spares the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_view_puzzle_answer, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Answer answer = mList.get(position);
        Glide.with(mContext).load("https://res.mall.example/pbook/" + answer.getImageUrl()).into(holder.mAnswerImageIv);
        // Kept as text, e.g. sort 3 becomes "3".
        holder.mAnswerImageIv.setContentDescription(String.valueOf(answer.getSort()));
        holder.mAnswerImageIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The touched view itself goes in as the drag's local state, so the drop
                    // handler can reach the dragged piece; no ClipData is attached.
                    v.startDrag(null, new View.DragShadowBuilder(v), v, 0);
                }
                // Returning false leaves the touch unconsumed, so any other handling of the event
                // still runs.
                return false;
            }
        });
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.answer_image)
        ImageView mAnswerImageIv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
