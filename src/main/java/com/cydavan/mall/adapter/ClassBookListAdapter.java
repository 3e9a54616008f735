/*
 * Lists teacher book collections, each row nesting a ClassBookListBookAdapter that shows the books
 * inside it. The nested adapters are supplied in a separate list that must line up one to one with
 * the data list, since row n uses mBookAdapterList entry n. An edit-mode flag is pushed to every
 * nested adapter and decides whether checkboxes or the operation buttons appear and whether
 * tapping a nested book toggles its checked state. Preview taps in a nested list are reported
 * through OnReadPreviewListener with both the outer and inner positions.
 */
package com.cydavan.mall.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.TeacherBooks;
import com.cydavan.mall.bean.TeacherBooksDetail;

import java.util.List;

public class ClassBookListAdapter extends BaseQuickAdapter<TeacherBooks,BaseViewHolder>{


    private boolean isEditMode = false;

    /**
     * Parallel to the data list; its size must be at least the item count or binding throws
     * IndexOutOfBoundsException.
     */
    private List<ClassBookListBookAdapter> mBookAdapterList;

    private OnReadPreviewListener onReadPreviewListener;


    public ClassBookListAdapter(List<TeacherBooks> data,List<ClassBookListBookAdapter> bookAdapterList) {
        super(R.layout.item_view_class_book_list, data);
        this.mBookAdapterList = bookAdapterList;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TeacherBooks item) {


        helper.setText(R.id.books_name,item.getName());


        RecyclerView dataRecyclerView = helper.getView(R.id.book_list_book_recycler_view);
        dataRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Fetched by adapter position, so the nested list for row n is always the nth adapter
        // regardless of which view is being recycled.
        final ClassBookListBookAdapter bookAdapter = mBookAdapterList.get(helper.getAdapterPosition());

        // Listeners are reattached on every bind, replacing the previous ones, and capture this
        // row's holder and adapter.
        bookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside edit mode a tap on a nested book does nothing here.
                if (!isEditMode) return;

                // 点击item
                TeacherBooksDetail detail = bookAdapter.getData().get(position);
                // Only the tapped detail's flag flips; the nested adapter is refreshed so its
                // checkbox icon follows.
                detail.setChecked(!detail.isChecked());
                bookAdapter.notifyDataSetChanged();
            }
        });



        bookAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int childPosition) {

                if (view.getId() == R.id.this_series_read_preview){
                    // The outer position is read at click time, so the listener gets the row's
                    // current index plus the index inside that row's book list.
                    if (onReadPreviewListener != null){
                        onReadPreviewListener.onClick(helper.getAdapterPosition(),childPosition);
                    }
                }

            }
        });

        dataRecyclerView.setAdapter(bookAdapter);





        // In edit mode the checkbox replaces the operation area; otherwise the reverse, using
        // setGone where true shows the view.
        if (isEditMode){
            helper.setImageResource(R.id.direct_icon,R.drawable.ic_class_to_right);
            helper.setGone(R.id.operate_view,false);
            helper.setGone(R.id.checkbox,true);
            if (item.isChecked()){
                helper.setImageResource(R.id.checkbox,R.drawable.ic_class_operate_checkbox_checked);
            }else{
                helper.setImageResource(R.id.checkbox,R.drawable.ic_class_operate_checkbox_normal);
            }
        }else{
            helper.setGone(R.id.checkbox,false);
            helper.setGone(R.id.operate_view,true);
        }


        // This block runs after the edit-mode block, so the arrow icon it sets is the one shown in
        // both modes.
        if (item.isExpand()){
            helper.setGone(R.id.student_view,true);
            helper.setImageResource(R.id.direct_icon,R.drawable.ic_class_to_bottom);
        }else{
            helper.setGone(R.id.student_view,false);
            helper.setImageResource(R.id.direct_icon,R.drawable.ic_class_to_right);
        }


        // Registers these children so taps on them reach the outer adapter's
        // OnItemChildClickListener, which handles checking, expanding, previewing and
        // distributing.
        helper.addOnClickListener(R.id.checkbox,R.id.book_list_name_view,R.id.books_read_preview,R.id.distribute_to_class);



    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Sets the flag on every nested adapter and refreshes each one before rebinding the outer
     * list, so outer and inner checkboxes switch together.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;

        for (int i=0;i<mBookAdapterList.size();i++){
            mBookAdapterList.get(i).setEditMode(isEditMode);
            mBookAdapterList.get(i).notifyDataSetChanged();
        }

        notifyDataSetChanged();
    }

    public void setOnReadPreviewListener(OnReadPreviewListener onReadPreviewListener) {
        this.onReadPreviewListener = onReadPreviewListener;
    }

    public interface OnReadPreviewListener{
        /**
         * read preview
         * @param position
         * @param childPosition
         */
        void onClick(int position,int childPosition);
    }
}
