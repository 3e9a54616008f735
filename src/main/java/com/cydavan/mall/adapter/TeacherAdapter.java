/*
 * A RecyclerView adapter that shows teacher cards with avatar, name, teaching age and education,
 * and opens the teacher's detail screen on tap. refreshData replaces the list, and getItemViewType
 * returns the header type for position 0 only when mHeaderView is set. onCreateViewHolder then
 * wraps that view without looking up child views.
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

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;
import com.cydavan.mall.activity.TeacherDetailActivity;
import com.cydavan.mall.entity.TeacherEntity;
import com.cydavan.mall.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.ViewHolder> {

	public static final int TYPE_HEADER = 0;
	public static final int TYPE_NORMAL = 1;

	private Context mContext;
	/**
	 * Owned by the adapter: refreshData copies items into this list rather than keeping the
	 * caller's list.
	 */
	private List<TeacherEntity> data = new ArrayList<>();
	private LayoutInflater inflater;
	private int currentItem = 0;
	private View mHeaderView;

	public TeacherAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	/**
	 * When mHeaderView is null every position is TYPE_NORMAL; otherwise only position 0 is
	 * TYPE_HEADER.
	 */
	@Override
	public int getItemViewType(int position) {
		if (mHeaderView == null) {
			return TYPE_NORMAL;
		}
		if (position == 0) {
			return TYPE_HEADER;
		}
		return TYPE_NORMAL;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The header holder wraps the same mHeaderView instance each time a header holder is
		// created.
		if (mHeaderView != null && viewType == TYPE_HEADER) {
			return new ViewHolder(mHeaderView);
		}
		View view = inflater.inflate(R.layout.item_teacher, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		if (data == null) return;

		// The data index is the adapter position itself, and a header holder's fields are null
		// because its constructor returns early.
		final TeacherEntity teacherListBean = data.get(position);
		// The context is cast to Activity, so the adapter must be created with an Activity
		// context.
		ImageLoader.displayAvatar(teacherListBean.getAvatar(), holder.ivAvatar, (Activity) mContext);
		holder.tvName.setText(teacherListBean.getTeacherName());
		holder.tvAge.setText(teacherListBean.getTeachingAge() + "年教龄");
		holder.tvXueli.setText(teacherListBean.getEducation());

		// A tap starts TeacherDetailActivity with this teacher's storeTeacherId as the extra.
		holder.root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, TeacherDetailActivity.class);
				intent.putExtra("storeTeacherId", teacherListBean.getStoreTeacherId());
				mContext.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	/**
	 * Clears the list and copies the new items, then redraws. Passing null throws at addAll after
	 * the list has already been cleared.
	 */
	public void refreshData(List<TeacherEntity> data) {
		this.data.clear();
		this.data.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * Stores the position and redraws every row.
	 */
	private void setCurrentItem(int position) {
		currentItem = position;
		notifyDataSetChanged();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		View root;
		ImageView ivAvatar;
		TextView tvName;
		TextView tvAge;
		TextView tvXueli;

		public ViewHolder(View itemView) {
			super(itemView);
            // A holder for the header view returns here, so root and the text and image fields
            // stay null for it.
            if (itemView == mHeaderView) {
                return;
            }
			root = itemView.findViewById(R.id.root);
			ivAvatar = itemView.findViewById(R.id.iv_avatar);
			tvName = itemView.findViewById(R.id.tv_name);
			tvAge = itemView.findViewById(R.id.tv_age);
			tvXueli = itemView.findViewById(R.id.tv_xueli);
		}
	}
}
