/*
 * Shows a list of classes where each row embeds its own ClassStudentAdapter, so the row item is
 * itself the nested student adapter rather than a data bean. At most one row is expanded at a
 * time: checkedIndex holds its adapter position, and the click handler changes it and rebinds the
 * whole list. Binding then shows that row's student list, tints its background and turns its arrow
 * downward, while every other row is collapsed.
 */
package com.cydavan.mall.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;

import java.util.List;

public class ClassAdapter extends BaseQuickAdapter<ClassStudentAdapter,BaseViewHolder>{

    /**
     * Adapter position of the single expanded row, or -1 when every row is collapsed.
     */
    private int checkedIndex = -1;

    public ClassAdapter(List<ClassStudentAdapter> data) {
        super(R.layout.item_view_class, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ClassStudentAdapter item) {


        // The nested list is given a fresh layout manager and this row's adapter on each bind, so
        // a recycled view always shows the students of the item it is now bound to.
        RecyclerView studentRecyclerView = helper.getView(R.id.class_student_recycler_view);
        studentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        studentRecyclerView.setAdapter(item);


        // With BaseViewHolder.setGone, true means visible and false means gone, so only the row
        // whose position equals checkedIndex shows its students.
        helper.setGone(R.id.student_view,checkedIndex == helper.getAdapterPosition());
        if (checkedIndex == helper.getAdapterPosition()){
            helper.setBackgroundColor(R.id.item_view,ContextCompat.getColor(mContext,R.color.color_fff5f2));
            helper.setImageResource(R.id.direct_icon,R.drawable.ic_class_to_bottom);
        }else{
            helper.setBackgroundColor(R.id.item_view,ContextCompat.getColor(mContext,R.color.white));
            helper.setImageResource(R.id.direct_icon,R.drawable.ic_class_to_right);
        }


        // The listener reads getAdapterPosition at click time rather than capturing the bind
        // position, so it stays correct after rows move.
        helper.getView(R.id.class_name_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the expanded row collapses it; tapping another row moves the expansion
                // there, for example 2 then 5 leaves only row 5 open.
                if (checkedIndex == helper.getAdapterPosition()){
                    checkedIndex = -1;
                }else{
                    checkedIndex = helper.getAdapterPosition();
                }
                // A full rebind is needed because the previously expanded row must also be redrawn
                // as collapsed.
                notifyDataSetChanged();
            }
        });



    }
}
