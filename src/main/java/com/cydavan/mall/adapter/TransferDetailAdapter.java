/*
 * Holds a single CourseTransferEntity delivered through notifyDataChanged and lays it out as the
 * header at position 0 and its messages at positions 1 to n. getItemCount, getItemViewType and
 * onBindViewHolder all derive from that one entity, so nothing is shown until it arrives.
 * Answering a message goes through an input dialog and HttpApiModel; on success the message bean
 * is changed in place and every row is rebound.
 */
package com.cydavan.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.entity.CourseTransferEntity;
import com.cydavan.mall.entity.TransferFaqEntity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.util.T;
import com.cydavan.mall.widget.dialog.DialogUtils;

import java.util.List;

/**
 * One course transfer: a header row with the course, prices, lessons left and the seller's note,
 * then one row per message left on it. On the seller's own transfer (isMine) the header also shows
 * the transfer state and each unanswered message can be answered. The context must be an
 * Activity, because image loading casts it.
 */
public class TransferDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<CourseTransferEntity> {

    /**
     * View types: the header only at position 0, a message row at every later position.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_FAQ = 1;

    private Context context;
    /**
     * Fixed at construction; decides whether the header shows the transfer state and whether
     * unanswered messages get an answer action.
     */
    private boolean isMine;
    /**
     * The entity shown; null until notifyDataChanged first supplies one, which is exactly what
     * isEmpty reports.
     */
    private CourseTransferEntity data;

    public TransferDetailAdapter(Context context, boolean isMine) {
        this.context = context;
        this.isMine = isMine;
    }

    @Override
    public void notifyDataChanged(CourseTransferEntity data, boolean isRefresh) {
        // isRefresh is ignored: each delivery replaces the entity instead of appending, since
        // there is only one transfer.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public CourseTransferEntity getData() {
        return data;
    }

    @Override
    public boolean isEmpty() {
        return data == null;
    }

    private List<TransferFaqEntity> faqList() {
        // Returns null both when there is no entity and when the entity has no message list; the
        // callers count that as zero messages.
        return data == null ? null : data.getPjTransferFaqList();
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        List<TransferFaqEntity> faqs = faqList();
        // Example: an entity with 2 messages gives 3 rows; with a null message list it gives 1,
        // the header alone.
        return 1 + (faqs == null ? 0 : faqs.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on position, so the header exists whenever getItemCount is at least 1.
        return position == 0 ? TYPE_HEAD : TYPE_FAQ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEAD) {
            return new HeadHolder(inflater.inflate(R.layout.item_transfer_detail, parent, false));
        }
        return new FaqHolder(inflater.inflate(R.layout.item_transfer_faq, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class that onCreateViewHolder chose from the view type. Message
        // rows are shifted by one for the header, e.g. position 3 binds faqList().get(2).
        if (holder instanceof HeadHolder) {
            bindHead((HeadHolder) holder);
        } else {
            bindFaq((FaqHolder) holder, faqList().get(position - 1));
        }
    }

    private void bindHead(HeadHolder holder) {
        ImageLoader.display(data.getCoursePic(), holder.ivPic, (Activity) context);
        holder.tvName.setText(data.getTitle());
        StringBuilder sub = new StringBuilder();
        sub.append(data.getCategoryName());
        sub.append("  |  适龄").append(data.getAgeMin()).append("-").append(data.getAgeMax()).append("岁");
        holder.tvSubTitle.setText(sub.toString());
        holder.tvPrice.setText(Util.transPrice(data.getTransferPrice()));
        // setFlags replaces the paint's flags, so anti-aliasing is set again together with the
        // strike-through.
        holder.tvYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tvYuanjia.setText(Util.transPrice(data.getCourseFee()));
        holder.tvJigou.setText(data.getStoreName());
        holder.tvTime.setText("还剩" + data.getTransferNum() + "(共" + data.getCourseNum() + "课时)");
        holder.tvDesc.setText(data.getTransferDesc());
        // Visibility is set in both branches, so the view never keeps the visibility of an earlier
        // bind.
        if (isMine) {
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(data.getTransferStatusName());
        } else {
            holder.tvStatus.setVisibility(View.GONE);
        }
        List<TransferFaqEntity> faqs = faqList();
        // Counts the entity's messages, e.g. "留言（2）", and shows 0 when the list is null.
        holder.tvFaqTitle.setText("留言（" + (faqs == null ? 0 : faqs.size()) + "）");
    }

    private void bindFaq(FaqHolder holder, final TransferFaqEntity faq) {
        ImageLoader.displayCircle(faq.getUserAvatar(), holder.ivAvatar, (Activity) context);
        holder.tvUsername.setText(faq.getUsername());
        holder.tvTime.setText(Util.secondeToTime(faq.getCreateTime(), "yyyy-MM-dd HH:mm"));
        holder.tvContent.setText(faq.getContent());
        // A null or empty reply counts as unanswered; the reply line is then hidden and its text
        // cleared.
        boolean answered = !TextUtils.isEmpty(faq.getReplyContent());
        holder.tvReply.setVisibility(answered ? View.VISIBLE : View.GONE);
        holder.tvReply.setText(answered ? "回复：" + faq.getReplyContent() : "");
        // The answer action appears only on the seller's own transfer and only for messages
        // without a reply. The listener is cleared in the other branch because holders are reused;
        // otherwise a recycled row could still open the dialog for a message it showed earlier.
        if (isMine && !answered) {
            holder.tvAnswer.setVisibility(View.VISIBLE);
            holder.tvAnswer.setOnClickListener(v -> answer(faq));
        } else {
            holder.tvAnswer.setVisibility(View.GONE);
            holder.tvAnswer.setOnClickListener(null);
        }
    }

    /**
     * Asks for the answer text and sends it; the row shows it once the server accepts it.
     */
    private void answer(final TransferFaqEntity faq) {
        DialogUtils.showInputDialog(context, "回复留言", new DialogUtils.InputDialogListener() {
            @Override
            public void onPositive(String result) {
                // Empty input sends nothing, and the message stays unanswered.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // On success the reply is stored in the in-memory message and all rows are
                // rebound, so the reply line shows and the answer action hides without reloading
                // the transfer; on failure the returned error text is shown as a toast and nothing
                // changes.
                new HttpApiModel().courseTransferFaqAnswer(result, faq.getTransferFaqId(), new OnModelCallback() {
                    @Override
                    public void doSuccess(Object object) {
                        faq.setReplyContent(result);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void doFailed(String error) {
                        T.showToast(context, error);
                    }
                });
            }

            // Cancelling needs no action.
            @Override
            public void onNegative() {
            }
        });
    }

    /**
     * Header views, looked up once per holder; tvStatus is shown only for the seller's own
     * transfer.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        private ImageView ivPic;
        private TextView tvName;
        private TextView tvSubTitle;
        private TextView tvPrice;
        private TextView tvYuanjia;
        private TextView tvJigou;
        private TextView tvTime;
        private TextView tvStatus;
        private TextView tvDesc;
        private TextView tvFaqTitle;

        HeadHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvYuanjia = itemView.findViewById(R.id.tv_yuanjia);
            tvJigou = itemView.findViewById(R.id.tv_jigou);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvFaqTitle = itemView.findViewById(R.id.tv_faq_title);
        }
    }

    /**
     * Views of one message row; tvAnswer is the answer action, shown only when isMine and the
     * message has no reply.
     */
    class FaqHolder extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;
        private TextView tvUsername;
        private TextView tvTime;
        private TextView tvContent;
        private TextView tvReply;
        private TextView tvAnswer;

        FaqHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvReply = itemView.findViewById(R.id.tv_reply);
            tvAnswer = itemView.findViewById(R.id.tv_answer);
        }
    }
}
