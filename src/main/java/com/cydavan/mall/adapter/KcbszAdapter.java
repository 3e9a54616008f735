/*
 * Lists the course tables in listData, and each row binds the title, an optional end date and the
 * size of the table's weekly lesson list. Tapping a row starts TianJiaKeChengBiaoActivity with the
 * table's id as "courseTableId". The delete button first shows a confirmation dialog, and its
 * confirm action calls delete. delete asks HttpApiModel to remove the table on the server, and
 * only on success drops it from listData and redraws, so the row stays when the request fails.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.TianJiaKeChengBiaoActivity;
import com.cydavan.mall.entity.CourseTableEntity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.T;
import com.cydavan.mall.widget.dialog.DialogUtils;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * The user's course tables: title, end date and number of weekly lessons. Tapping a table opens it
 * for editing; its delete button removes it after a confirmation.
 */
public class KcbszAdapter extends BaseRecyclerViewAdapter<CourseTableEntity, KcbszAdapter.ViewHolder> {

    public KcbszAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_kcbsz, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CourseTableEntity table = listData.get(position);
        holder.tvName.setText(table.getCourseTitle());
        // An end time of 0 or less hides the date line instead of printing the epoch start.
        holder.tvEndTime.setText(table.getCourseEtime() > 0 ? "结束日期：" + Util.millToTime(table.getCourseEtime(), "yyyy-MM-dd") : "");
        // A table with a null lesson list counts as 0, giving "每周0节".
        int lessons = table.getYhCourseTimeList() == null ? 0 : table.getYhCourseTimeList().size();
        holder.tvNum.setText("每周" + lessons + "节");
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, TianJiaKeChengBiaoActivity.class);
            intent.putExtra("courseTableId", table.getCourseTableId());
            context.startActivity(intent);
        });
        // The dialog's third argument is null, so only the confirm action is handled here; it
        // deletes the table captured for this row.
        holder.tvDelete.setOnClickListener(v -> DialogUtils.showMsg(context, "确定删除课程表“" + table.getCourseTitle() + "”吗？",
                (dialog, which) -> delete(table), null));
    }

    private void delete(final CourseTableEntity table) {
        new HttpApiModel().courseTableDelete(table.getCourseTableId(), new OnModelCallback<String>() {
            @Override
            public void doSuccess(String msg) {
                // Removes by object, so the entity captured at bind time is the one taken out; the
                // server's message is then shown as the toast.
                listData.remove(table);
                notifyDataSetChanged();
                T.showToast(context, msg);
            }

            @Override
            public void doFailed(String error) {
                // On failure the row stays in the list and only the error text is shown.
                T.showToast(context, error);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvEndTime;
        private TextView tvNum;
        private TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
