/*
 * Shows class cards, each with a nested book list whose adapter comes from a parallel list matched
 * by adapter position. In normal mode a class shows an arrow and, when expanded, its books.
 * setEditMode swaps the arrow for a checkbox and hides the books. A click on a book is passed on
 * with both the class position and the book position.
 */
package com.cydavan.mall.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.ClassInfo;

import java.util.List;

/**
 * 学生班级适配器
 */
public class StudentClassAdapter extends BaseQuickAdapter<ClassInfo, BaseViewHolder> {

    /**
     * Read with the row's adapter position, so it needs an entry for every class row, or get()
     * throws IndexOutOfBoundsException.
     */
    private List<StudentClassBookAdapter> mBookAdapterList;

    private boolean isEditMode = false;

    private OnChildItemClickListener onChildItemClickListener;

    public StudentClassAdapter(List<ClassInfo> data, List<StudentClassBookAdapter> bookAdapterList) {
        super(R.layout.item_view_student_class, data);
        this.mBookAdapterList = bookAdapterList;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassInfo item) {

        // 老师头像
        Glide.with(mContext).load("https://res.example/pbook/" + item.getTeacherImage()).into((ImageView) helper.getView(R.id.teacher_avatar));
        helper.setText(R.id.class_name, item.getClassName()); // 班级名称
        helper.setText(R.id.teacher_name, item.getTeacherName());// 老师名称
        RecyclerView recyclerView = helper.getView(R.id.book_list_recycler_view);
        View bookView = helper.getView(R.id.book_view);
        // The arrow image set here is set again in the mode block below; this block only decides
        // whether the nested list is visible.
        if (item.isExpand()) {
            helper.setImageResource(R.id.item_point, R.drawable.ic_class_to_bottom);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            helper.setImageResource(R.id.item_point, R.drawable.ic_class_to_right);
            recyclerView.setVisibility(View.GONE);
        }

        // A fresh layout manager and a rebind of the matching book adapter happen on every convert
        // call.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mBookAdapterList.get(helper.getAdapterPosition()));
        // The class position is read when the click happens, not when the row is bound, so it
        // follows rows that have moved.
        mBookAdapterList.get(helper.getAdapterPosition()).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onChildItemClickListener != null) {
                    onChildItemClickListener.onChildItemClick(helper.getAdapterPosition(), position);
                }
            }
        });


        // In this library setGone(id, true) makes a view visible and false makes it GONE. Edit
        // mode therefore hides the arrow and book view and shows the checkbox in its checked or
        // unchecked image.
        if (isEditMode) {
            bookView.setVisibility(View.GONE);
            helper.setGone(R.id.item_point, false);
            helper.setGone(R.id.checkbox, true);
            if (item.isChecked()) {
                helper.setImageResource(R.id.checkbox, R.drawable.ic_class_operate_checkbox_checked);
            } else {
                helper.setImageResource(R.id.checkbox, R.drawable.ic_class_operate_checkbox_normal);
            }
        } else {
            helper.setGone(R.id.item_point, true);
            helper.setGone(R.id.checkbox, false);
            if (item.isExpand()) {
                helper.setImageResource(R.id.item_point, R.drawable.ic_class_to_bottom);
                bookView.setVisibility(View.VISIBLE);
            } else {
                helper.setImageResource(R.id.item_point, R.drawable.ic_class_to_right);
                bookView.setVisibility(View.GONE);
            }
        }

        // Taps on these three children go to the adapter's item-child click listener, which the
        // host handles.
        helper.addOnClickListener(R.id.class_compare);
        helper.addOnClickListener(R.id.item_view);
        helper.addOnClickListener(R.id.checkbox);

    }

    /**
     * Rebinds every row so that every row switches between arrow and checkbox at once.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * parentPosition is the class row and childPosition is the book row inside that class's nested
     * list.
     */
    public interface OnChildItemClickListener {
        void onChildItemClick(int parentPosition, int childPosition);
    }

    public void setOnChildItemClickListener(OnChildItemClickListener onChildItemClickListener) {
        this.onChildItemClickListener = onChildItemClickListener;
    }
}
