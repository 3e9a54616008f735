/*
 * Renders a teacher's classes as expandable rows, and each row hosts a nested student list whose
 * adapter is supplied from outside in the same order as the class data. Edit mode is set through
 * setEditMode and shared with every nested adapter. In edit mode each row shows a checkbox, and
 * tapping a student toggles that student's check mark. A separate set of class ids, filled by
 * setCanGetVipClass, decides which rows show the two marker dots. Clicks on the checkbox, name,
 * share and compare views go as child clicks to the listener registered on this adapter.
 */
package com.cydavan.mall.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.ClassInfo;

import java.util.ArrayList;
import java.util.List;

public class TeacherClassAdapter extends BaseQuickAdapter<ClassInfo, BaseViewHolder> {

    /**
     * Holds one nested adapter per class row, looked up by adapter position, so it needs at least
     * as many entries as the class data, in matching order.
     */
    private List<ClassStudentAdapter> mClassStudentAdapterList;
    private boolean isEditMode = false;
    private List<Integer> classIdList = new ArrayList<>();

    public TeacherClassAdapter(List<ClassInfo> data,
                               List<ClassStudentAdapter> classStudentAdapterList) {

        super(R.layout.item_view_class, data);

        mClassStudentAdapterList = classStudentAdapterList;

    }


    @Override
    protected void convert(BaseViewHolder helper, ClassInfo item) {
        helper.setText(R.id.class_name, item.getClassName());

        // Rows whose class id is in the set show both marker dots; every other row hides them.
        if(classIdList.contains(item.getId())) {
            helper.setGone(R.id.new_point, true);
            helper.setGone(R.id.new_point_1, true);
        } else {
            helper.setGone(R.id.new_point, false);
            helper.setGone(R.id.new_point_1, false);
        }

        RecyclerView view = helper.getView(R.id.class_student_recycler_view);
        view.setLayoutManager(new LinearLayoutManager(mContext));
        // The nested adapter for this position is reused rather than created here, so student
        // check state lives in it across rebinds.
        ClassStudentAdapter classStudentAdapter = mClassStudentAdapterList.get(helper.getAdapterPosition());

        classStudentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside edit mode a student tap does nothing; in edit mode each tap flips that
                // student's checked flag and redraws the nested list.
                if (!isEditMode) return;

                classStudentAdapter.getData().get(position).setChecked(!classStudentAdapter.getData().get(position).isChecked());

                classStudentAdapter.notifyDataSetChanged();

            }
        });

        view.setAdapter(classStudentAdapter);

        // The arrow icon and background set in this branch are overwritten by the expand block
        // below, so the expanded state decides them in both modes.
        if (isEditMode) {
            helper.setImageResource(R.id.direct_icon, R.drawable.ic_class_to_right);
            helper.setBackgroundColor(R.id.item_view, ContextCompat.getColor(mContext, R.color.white));
            helper.setGone(R.id.operate_view, false);

            helper.setGone(R.id.checkbox, true);

            if(item.isChecked()) {
                helper.setImageResource(R.id.checkbox, R.drawable.ic_class_operate_checkbox_checked);
            } else {
                helper.setImageResource(R.id.checkbox, R.drawable.ic_class_operate_checkbox_normal);
            }

        } else {
            helper.setGone(R.id.checkbox, false);
            helper.setGone(R.id.operate_view, true);
        }

        if(item.isExpand()) {
            helper.setGone(R.id.student_view, true);
            helper.setBackgroundColor(R.id.item_view, ContextCompat.getColor(mContext, R.color.color_fff5f2));
            helper.setImageResource(R.id.direct_icon, R.drawable.ic_class_to_bottom);
        } else {
            helper.setGone(R.id.student_view, false);
            helper.setBackgroundColor(R.id.item_view, ContextCompat.getColor(mContext, R.color.white));
            helper.setImageResource(R.id.direct_icon, R.drawable.ic_class_to_right);
        }

        helper.addOnClickListener(R.id.checkbox, R.id.class_name_view, R.id.share_class, R.id.class_compare);
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Pushes the new mode into every nested adapter and refreshes each one, then refreshes this
     * list so checkboxes and operate views switch together.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        for(int i=0; i<mClassStudentAdapterList.size(); i++) {
            mClassStudentAdapterList.get(i).setEditMode(isEditMode);
            mClassStudentAdapterList.get(i).notifyDataSetChanged();
        }

        notifyDataSetChanged();
    }


    /**
     * Replaces the id set with a copy of the given list, and a null list just empties it. A
     * refresh happens only when the new set is non-empty, so emptying it leaves the dots on screen
     * until rows rebind.
     */
    public void setCanGetVipClass(List<Integer> classIdList) {
        this.classIdList.clear();
        if(classIdList != null) {
            this.classIdList.addAll(classIdList);
        }

        if(this.classIdList.size() > 0) {
            this.notifyDataSetChanged();
        }
    }
}
