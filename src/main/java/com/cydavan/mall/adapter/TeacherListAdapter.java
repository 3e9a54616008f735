/*
 * Fills a ListView of teachers in which each row shows a circular avatar, the name, and a subtitle
 * built from education, teaching years and certificate. Tapping a row opens TeacherDetailActivity
 * with that teacher's store teacher id.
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

import cn.finalteam.toolsfinal.StringUtils;

import com.cydavan.mall.R;
import com.cydavan.mall.activity.TeacherDetailActivity;
import com.cydavan.mall.entity.TeacherEntity;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.widget.listview.BaseListAdapter;

/**
 *	教师列表Adapter
 */
public class TeacherListAdapter extends BaseListAdapter<TeacherEntity> {

	public TeacherListAdapter(Context context) {
		super(context);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher_list, null);
		}

		ImageView ivIcon = (ImageView) getViewCache(convertView, R.id.iv_pic);
		TextView tvName = (TextView) getViewCache(convertView, R.id.tv_name);
		TextView tvSubTitle = (TextView) getViewCache(convertView, R.id.tv_sub_title);
		
		final TeacherEntity teacherEntity = listData.get(position);

		// Casts the adapter's context to Activity, so the adapter must be built with an Activity
		// context.
		ImageLoader.displayCircle(teacherEntity.getAvatar(), ivIcon, (Activity) context);
		tvName.setText(teacherEntity.getTeacherName());

		StringBuilder stringBuilder = new StringBuilder();

		// The separator after education is always added. For example, education "本科", age 5 and no
		// certificate give "本科 | 5年教龄", while an empty education gives " | 5年教龄".
		if(!StringUtils.isEmpty(teacherEntity.getEducation())) {
			stringBuilder.append(teacherEntity.getEducation());
		}

		stringBuilder.append(" | ");
		stringBuilder.append(teacherEntity.getTeachingAge() + "年教龄");

		// The certificate, with its own leading separator, is appended only when present, e.g. "本科
		// | 5年教龄 | 教师资格证".
		if(!StringUtils.isEmpty(teacherEntity.getCertificate())) {
			stringBuilder.append(" | ");
			stringBuilder.append(teacherEntity.getCertificate());
		}

		tvSubTitle.setText(stringBuilder.toString());


		// A new listener is set on each bind, so a recycled row opens the teacher now at this
		// position, not the one it first showed.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TeacherDetailActivity.class);
				intent.putExtra("storeTeacherId", teacherEntity.getStoreTeacherId());
				context.startActivity(intent);

			}
		});

		return convertView;
	}

}
