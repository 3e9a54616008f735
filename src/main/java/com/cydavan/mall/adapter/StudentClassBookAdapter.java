/*
 * Fills one row per book in a class: name, creation date shortened to the day, reading progress,
 * reading time, and a divider on all but the last row.
 */
package com.cydavan.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.StudentClassBook;
import com.cydavan.mall.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class StudentClassBookAdapter extends BaseQuickAdapter<StudentClassBook, BaseViewHolder> {

    /**
     * sdf parses the full timestamp and sdf1 prints only its date part. A value that fails to
     * parse is shown raw.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

    public StudentClassBookAdapter(List<StudentClassBook> data) {
        super(R.layout.item_view_student_class_book, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentClassBook item) {

        // 书名称
        helper.setText(R.id.book_name, item.getName());

        try {
            helper.setText(R.id.create_date, sdf1.format(sdf.parse(item.getCreateDate())));
        } catch (ParseException e) {
            helper.setText(R.id.create_date, item.getCreateDate());
        }
        helper.setText(R.id.read_progress, "阅读进度：" + item.getSchedule() + "本"); // 阅读进度
        helper.setText(R.id.read_time_length, "阅读时长：" + DateUtils.timestampFormat4(item.getReadTime(), false));
        // The divider is visible unless this row is the last one in the data.
        helper.setGone(R.id.bottom_line, helper.getAdapterPosition() != getData().size() - 1);
    }
}
