/*
 * Shows students of a class with avatar, name, CRL value, read time and number of books read, plus
 * a checkbox whose icon follows the student's checked flag. The checkbox is visible only while the
 * adapter is in edit mode; setEditMode changes that and rebinds every row. ClassAdapter embeds one
 * instance per class row.
 */
package com.cydavan.mall.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.ClassStudent;
import com.cydavan.mall.utils.DateUtils;

import java.util.List;

public class ClassStudentAdapter extends BaseQuickAdapter<ClassStudent,BaseViewHolder>{


    private boolean isEditMode = false;


    public ClassStudentAdapter( List<ClassStudent> data) {
        super(R.layout.item_view_class_student, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassStudent item) {

        Glide.with(mContext).load("https://res.bookshop.example/pbook/" + item.getUserImage()).into((ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.nickname,item.getUserName());
        // A null CRL value is shown as 0.00 rather than the text null.
        helper.setText(R.id.crl,"CRL:" + (item.getCrlValue() == null ? "0.00" : item.getCrlValue()));
        helper.setText(R.id.read_time_length,"已读" + DateUtils.timestampFormat4(item.getReadTime(),false));
        helper.setText(R.id.read_count,"共读" + item.getReadCount() + "本");


        if (item.isChecked()){
            helper.setImageResource(R.id.checkbox,R.drawable.ic_class_operate_checkbox_checked);
        }else{
            helper.setImageResource(R.id.checkbox,R.drawable.ic_class_operate_checkbox_normal);
        }

        // setGone with true shows the checkbox, so it appears only in edit mode while its icon is
        // kept up to date in either mode.
        if (isEditMode){
            helper.setGone(R.id.checkbox,true);
        }else{
            helper.setGone(R.id.checkbox,false);
        }

    }


    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return isEditMode;
    }


}
