/*
 * Binds each TeacherBooks entry to a row of item_view_choose_books, showing its name and a
 * checkbox icon drawn from the entry's checked flag; the adapter only reflects that flag and never
 * changes it.
 */
package com.cydavan.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.TeacherBooks;

import java.util.List;

public class ChooseBooksAdapter extends BaseQuickAdapter<TeacherBooks,BaseViewHolder>{


    public ChooseBooksAdapter(List<TeacherBooks> data) {
        super(R.layout.item_view_choose_books, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherBooks item) {
        helper.setText(R.id.class_name,item.getName());

        // The icon is set in both branches because recycled rows keep the last image, so a row
        // reused from a checked entry would otherwise stay checked.
        if (item.isChecked()){
            helper.setImageResource(R.id.checkbox,R.drawable.ic_teacher_verify_checkbox_checked);
        }else{
            helper.setImageResource(R.id.checkbox,R.drawable.ic_teacher_verify_checkbox_normal);
        }

    }
}
