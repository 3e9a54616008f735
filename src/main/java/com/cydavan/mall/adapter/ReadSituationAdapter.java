/*
 * Binds each reader's reading record to one list row. The avatar is loaded by Glide from a fixed
 * remote base path plus the item's image name. The row also shows the name, a progress bar and
 * text taken from the schedule string, and a formatted reading duration. The library calls convert
 * for every row it binds, including reused rows.
 */
package com.cydavan.mall.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.BooksSeriesReadSituation;
import com.cydavan.mall.utils.DateUtils;

import java.util.List;

/**
 * 阅读情况
 */
public class ReadSituationAdapter extends BaseQuickAdapter<BooksSeriesReadSituation, BaseViewHolder> {
    public ReadSituationAdapter(List<BooksSeriesReadSituation> data) {
        super(R.layout.item_view_read_situation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BooksSeriesReadSituation item) {
        //头像
        Glide.with(mContext).load("https://res.example/pbook/" + item.getUserImage()).into((ImageView) helper.getView(R.id.user_avatar));
        //姓名
        helper.setText(R.id.user_name, item.getUserName());
        //阅读进度条
        ((ProgressBar) helper.getView(R.id.progress_bar)).setProgress((int) Float.parseFloat(item.getSchedule()));
        //阅读进度
        helper.setText(R.id.read_progress_text, "阅读进度：" + item.getSchedule() + "%");
        //阅读时长
        helper.setText(R.id.time_length, "阅读时长：" + DateUtils.timestampFormat4(item.getReadTime(), false));

    }
}
