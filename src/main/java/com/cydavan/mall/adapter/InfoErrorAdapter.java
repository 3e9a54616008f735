/*
 * The colours for the review states are read once in the constructor. Each bind picks the kind
 * label and the subject from the error type, then the status text and colour from the audit
 * status. It also sets a tap handler that opens InfoErrorDetaiActivity with the "infoErrorId"
 * extra. Store reports take their subject from the attached store, and course reports take it from
 * the attached course.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;
import com.cydavan.mall.activity.InfoErrorDetaiActivity;
import com.cydavan.mall.entity.CourseEntity;
import com.cydavan.mall.entity.InfoErrorEntity;
import com.cydavan.mall.entity.StoreDetailEntity;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

/**
 * The user's wrong-information reports: kind and subject (the store or the course), title, text
 * and review state, with the reward once accepted. Tapping a report opens its detail.
 */
public class InfoErrorAdapter extends BaseRecyclerViewAdapter<InfoErrorEntity, InfoErrorAdapter.ViewHolder> {

    /**
     * colorWaiting is used only for reports still waiting; colorDone covers both accepted and
     * rejected reports.
     */
    private int colorWaiting;
    private int colorDone;

    public InfoErrorAdapter(Context context) {
        super(context);
        // Both colours are read once here, so binding only applies ready colour values.
        colorWaiting = context.getResources().getColor(R.color.colorPrimary);
        colorDone = context.getResources().getColor(R.color.text_normal);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_error, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final InfoErrorEntity entity = listData.get(position);
        // Types other than STORE and COURSE leave the kind label blank and the subject empty.
        int type = entity.getErrorType();
        String subject = "";
        if (type == InfoErrorEntity.InfoErrorType.STORE.intValue()) {
            holder.tvType.setText("机构纠错");
            StoreDetailEntity store = entity.getWlStore();
            // A missing store, or a store with no name, leaves the subject empty.
            if (store != null && store.getStoreName() != null) {
                subject = store.getStoreName();
            }
        } else if (type == InfoErrorEntity.InfoErrorType.COURSE.intValue()) {
            holder.tvType.setText("内容纠错");
            CourseEntity course = entity.getWlStoreCourse();
            if (course != null && course.getTitle() != null) {
                subject = course.getTitle();
            }
        } else {
            holder.tvType.setText("");
        }
        holder.tvSubject.setText(subject);
        holder.tvTitle.setText(entity.getErrorTitle());
        holder.tvContent.setText(entity.getErrorContent());

        // 审核状态：0 待审核，1 已审核（带奖励说明），2 未通过
        Integer status = entity.getAuditStatus();
        String statusStr = "";
        // A null status, or one outside 0 to 2, shows no status text.
        if (status != null) {
            if (status == 0) {
                statusStr = "待审核";
                holder.tvStatus.setTextColor(colorWaiting);
            } else if (status == 1) {
                // Example: with reward text "奖励10积分" the status reads "已审核，奖励10积分"; with no reward
                // text it reads just "已审核".
                statusStr = entity.getRewardStr() == null ? "已审核" : "已审核，" + entity.getRewardStr();
                holder.tvStatus.setTextColor(colorDone);
            } else if (status == 2) {
                statusStr = "审核不通过";
                holder.tvStatus.setTextColor(colorDone);
            }
        }
        holder.tvStatus.setText(statusStr);

        // The entity is captured at each bind, so the tap opens the report this row shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InfoErrorDetaiActivity.class);
                intent.putExtra("infoErrorId", entity.getInfoErrorId());
                context.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvType;
        private TextView tvStatus;
        private TextView tvSubject;
        private TextView tvTitle;
        private TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvSubject = itemView.findViewById(R.id.tv_subject);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
