/*
 * ListView adapter for answer cards, each with an image, a text and a badge showing the item's
 * click count. getView reuses convertView, keeping a ButterKnife-bound ViewHolder in its tag. It
 * sizes the image area from the given width and height, swapped in landscape, and loads the image
 * with Glide from a fixed base path. The badge is shown only for a non-zero count. The list is
 * kept by reference, so the caller's changes appear after notifyDataSetChanged.
 */
package com.cydavan.mall.adapter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.Answer;

import java.util.List;

public class SortingAnswerAdapter extends BaseAdapter {
    List<Answer>list;
    Activity activity;
    //图片宽度
    int imageW;
    //图片高度
    int imageH;
    public SortingAnswerAdapter(Activity activity,List<Answer>list,int imageW,int imageH){
        this.activity=activity;
        this.list=list;
        this.imageW=imageW;
        this.imageH=imageH;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            //将布局由id转换为view
            convertView=LayoutInflater.from(activity).inflate(R.layout.item_view_sorting_answer,parent,false);
            //使用ViewHolder
            viewHolder=new ViewHolder(convertView);
            // The holder kept in the tag lets later calls for a recycled row skip the view
            // lookups.
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        //设置图片区域大小，横屏时宽高互换
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.mImageBackRl.getLayoutParams();
        // Only the requested orientation is checked, and any other value, including unspecified,
        // uses the portrait sizes. For example, imageW 200 and imageH 300 give a 300 by 200 area
        // in landscape.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            layoutParams.width=imageH;
            layoutParams.height=imageW;
        } else {
            layoutParams.width=imageW;
            layoutParams.height=imageH;
        }

        final Answer item=list.get(position);
        viewHolder.mAnswerTextTv.setText(item.getText());
        Glide.with(activity).load("https://res.example/pbook/"+item.getImageUrl()).into(viewHolder.mAnswerImageIv);

        // At zero the badge is INVISIBLE, not GONE, so it still takes its space. The number text
        // is set either way.
        if(item.getClickNumber()!=0){
            viewHolder.mSortNumberV.setVisibility(View.VISIBLE);
        }else{
            viewHolder.mSortNumberV.setVisibility(View.INVISIBLE);
        }
        viewHolder.mSortNumberTv.setText(String.valueOf(item.getClickNumber()));
        return convertView;
    }
    //ViewHolder模式
    public class ViewHolder {
        @BindView(R.id.answer_image)
        ImageView mAnswerImageIv;
        @BindView(R.id.answer_text)
        TextView mAnswerTextTv;
        @BindView(R.id.sort_number_view)
        View mSortNumberV;
        @BindView(R.id.sort_number)
        TextView mSortNumberTv;
        @BindView(R.id.image_back)
        RelativeLayout mImageBackRl;

        public ViewHolder(View rootView){
            ButterKnife.bind(this,rootView);
        }
    }
}
