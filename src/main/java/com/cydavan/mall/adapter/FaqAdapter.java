/*
 * Each bind fills one question row from listData: a round avatar, the asker, the creation time
 * formatted by Util.secondeToTime as "yyyy-MM-dd HH:mm", the question, the joined store replies
 * and the answer count. The whole FaqEntitiy goes into the intent for FaqAnswerActivity under
 * "data", so it must be a type Intent.putExtra accepts.
 */
package com.cydavan.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.FaqAnswerActivity;
import com.cydavan.mall.entity.CourseFaqAnswerEntity;
import com.cydavan.mall.entity.FaqEntitiy;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * Questions on a course, each with the asker, the time and the store's answers under it (one line
 * per answer). Tapping a question opens it to be answered. The context must be an Activity, because
 * image loading casts it.
 */
public class FaqAdapter extends BaseRecyclerViewAdapter<FaqEntitiy, FaqAdapter.ViewHolder> {

    public FaqAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_faq, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FaqEntitiy faq = listData.get(position);
        ImageLoader.displayCircle(faq.getUserAvatar(), holder.ivAvatar, (Activity) context);
        holder.tvUsername.setText(faq.getUsername());
        holder.tvTime.setText(Util.secondeToTime(faq.getCreateTime(), "yyyy-MM-dd HH:mm"));
        holder.tvContent.setText(faq.getContent());
        // Replies are joined with newlines, and empty or null replies are skipped. A newline goes
        // in only before the second and later replies, so the text has no leading or trailing
        // break. Example: replies "A", "" and "B" give "A\nB".
        StringBuilder answers = new StringBuilder();
        List<CourseFaqAnswerEntity> answerList = faq.getPjCourseAnswerList();
        // A null answer list is treated as having no answers.
        if (answerList != null) {
            for (CourseFaqAnswerEntity answer : answerList) {
                if (TextUtils.isEmpty(answer.getMerchantReply())) {
                    continue;
                }
                if (answers.length() > 0) {
                    answers.append("\n");
                }
                answers.append(answer.getMerchantReply());
            }
        }
        // Visibility is set in both cases because holders are recycled; otherwise a question with
        // no replies could keep the previous row's reply text.
        if (answers.length() > 0) {
            holder.tvAnswer.setVisibility(View.VISIBLE);
            holder.tvAnswer.setText(answers.toString());
        } else {
            holder.tvAnswer.setVisibility(View.GONE);
        }
        // The count comes from getAnswerNum, not from the list, so it can differ from the number
        // of reply lines shown. For example, three answers of which only one has a store reply
        // show one line and "共3个回答".
        holder.tvAnswerNum.setText("共" + faq.getAnswerNum() + "个回答");
        // The lambda captures faq from this bind, so a tap opens the question this row shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, FaqAnswerActivity.class);
            intent.putExtra("data", faq);
            context.startActivity(intent);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;
        private TextView tvUsername;
        private TextView tvTime;
        private TextView tvContent;
        private TextView tvAnswer;
        private TextView tvAnswerNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvAnswer = itemView.findViewById(R.id.tv_answer);
            tvAnswerNum = itemView.findViewById(R.id.tv_answer_num);
        }
    }
}
