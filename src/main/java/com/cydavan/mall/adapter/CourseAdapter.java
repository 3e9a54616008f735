/*
 * Shows a list of courses, one reused row per course, and opens the course detail screen when a
 * row is tapped. getView inflates a row only when no recycled one is passed in, and fetches the
 * child views through getViewCache. It fills them from the CourseEntity at that position: the
 * logo, the title, and a subtitle built from the category, the age range and, when it is positive,
 * the trial success rate. It also sets the start price and, for charge type 1 only, an hourly
 * rate. The click handler starts CourseDetailActivity with the course's storeCourseId as an extra.
 */
package com.cydavan.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydavan.mall.util.ImageLoader;
import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.CourseDetailActivity;
import com.cydavan.mall.entity.CourseEntity;
import com.cydavan.mall.widget.listview.BaseListAdapter;

public class CourseAdapter extends BaseListAdapter<CourseEntity> {


    public CourseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.item_kecheng, null);

        ImageView iv_pic = getViewCache(view, R.id.iv_pic);
        TextView tv_name = getViewCache(view, R.id.tv_name);
        TextView tv_sub_title = getViewCache(view, R.id.tv_sub_title);
        TextView tv_price = getViewCache(view, R.id.tv_price);
        TextView tv_price1 = getViewCache(view, R.id.tv_price1);

        final CourseEntity courseEntity = listData.get(position);
        // The context is cast to Activity, so the adapter must be built with an Activity context
        // or this line throws ClassCastException.
        ImageLoader.display(courseEntity.getCourseLogo(), iv_pic, (Activity) context);
        tv_name.setText(courseEntity.getTitle());

        StringBuilder strSub = new StringBuilder();
        strSub.append(courseEntity.getCategoryName());
        strSub.append("  |  适龄" + courseEntity.getAgeMin() + "-" + courseEntity.getAgeMax() + "岁");
        int auditionsRate = courseEntity.getAuditionsRate();
        // A rate of zero or less leaves that segment out: a category "Art" with ages 3-6 and rate
        // 0 gives only "Art  |  适龄3-6岁".
        if(auditionsRate > 0) {
            strSub.append("  |  试听成功率" + auditionsRate + "%");
        }
        tv_sub_title.setText(strSub.toString());

        tv_price.setText(Util.transPrice(courseEntity.getStartPrice() + ""));
        // charge type 1: show the price per hour
        if (courseEntity.getChargeType() == 1) {
            // The start price is divided by timeLen and multiplied by 60, which treats timeLen as
            // minutes. A start price of 100 over 45 gives about 133.33 before transPriceOnly
            // formats it. The double cast keeps the division from truncating, and a timeLen of 0
            // yields Infinity or NaN rather than throwing.
            tv_price1.setText(" | ￥" + Util.transPriceOnly((double) courseEntity.getStartPrice() / courseEntity.getTimeLen() * 60.0 + "") + "/时");
        } else {
            // This is cleared explicitly because the row may be recycled from a course that showed
            // an hourly rate.
            tv_price1.setText("");
        }

        // A new listener is set on each bind and replaces the one from the recycled row, so a tap
        // always opens the course bound last.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CourseDetailActivity.class);
                intent.putExtra("storeCourseId", courseEntity.getStoreCourseId());
                context.startActivity(intent);
            }
        });
        return view;
    }
}
