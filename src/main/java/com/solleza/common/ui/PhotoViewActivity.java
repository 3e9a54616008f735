/*
 * Shows a full-screen, swipeable gallery of photos whose URLs, start index and optional caption
 * arrive as Intent extras. onCreate builds one PhotoView per URL up front, and the pager adapter
 * adds and removes those same instances. A page listener keeps the "n / total" counter current and
 * resets zoom on a neighbouring page. Tapping a photo closes the screen when there is no caption
 * and toggles the caption otherwise. A Slidr drag from the bottom edge also dismisses it.
 */
package com.solleza.common.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;
import com.solleza.common.R;
import com.cydavan.mall.util.ImageLoader;
import com.solleza.common.util.Util;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivity extends AppCompatActivity {
	/**
	 * Extra keys for callers: CODE_PHOTOS is a string ArrayList of URLs, CODE_CUR_INDEX is the
	 * start page (default 0), and CODE_DESCRIPTION is the optional caption.
	 */
	public static final String CODE_PHOTOS = "photo_urls";
	public static final String CODE_CUR_INDEX = "cur_index";
	public static final String CODE_DESCRIPTION = "photo_description";
	private List<PhotoView> phList;
	private TextView mTvPhotoNum;
	private ArrayList<String> photoUrls;
	/**
	 * lastValue keeps the previous onPageScrolled pixel offset. IS_RIGHT is set when that offset
	 * falls, and onPageSelected reads it to choose which neighbour to unzoom.
	 */
	private int lastValue = -1;
	private boolean IS_RIGHT = false;
	private String description;
	private TextView tvDescription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photoview);
		photoUrls = this.getIntent().getStringArrayListExtra(CODE_PHOTOS);

		// When Util.isEmptyList reports the list empty, a message is shown and the activity
		// finishes before any view is built.
		if (Util.isEmptyList(photoUrls)) {
			Util.show(this, R.string.common_bad_data);
			finish();
			return;
		}

		int cur_index = this.getIntent().getIntExtra(CODE_CUR_INDEX, 0);
		description = this.getIntent().getStringExtra(CODE_DESCRIPTION);

		// phList must exist before the adapter is set, because getCount and instantiateItem read
		// it.
		phList = initPhotoViews();

		ViewPager viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		viewPager.setAdapter(new PhotoViewPagerAdapter());

		mTvPhotoNum = (TextView) this.findViewById(R.id.tv_num);
		mTvPhotoNum.setText(getCurStrNum(cur_index));

		// Jumps to the start page without animation, matching the counter text set just above.
		viewPager.setCurrentItem(cur_index, false);

		tvDescription = (TextView) findViewById(R.id.tv_description);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				IS_RIGHT = lastValue > positionOffsetPixels;
				lastValue = positionOffsetPixels;
			}

			@Override
			public void onPageSelected(int position) {
				mTvPhotoNum.setText(getCurStrNum(position));
				int _index;
				// Clamps to the list bounds. With 3 photos and IS_RIGHT, selecting position 2
				// gives 3, clamped to 2. Otherwise, selecting 0 gives -1, clamped to 0.
				if(IS_RIGHT){
					_index = position+1;
					if(_index >= phList.size())_index=phList.size()-1;
				}else{
					_index = position-1;
					if(_index < 0)_index=0;
				}
				// Resets the chosen page to scale 1 without animation, so a page zoomed before the
				// swipe is not still enlarged when it comes back.
				PhotoView view = phList.get(_index);
				//解决还原滑动是放大视图问题
				if(view == null)return;
				// 放大后左右滑动收回放大状态放大
				view.setScale(1f, false);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// Lets a drag starting at the bottom edge (edge mode, size 0.3) slide the activity away.
		SlidrConfig config = new SlidrConfig.Builder()
				.position(SlidrPosition.BOTTOM)
				.edge(true)
				.edgeSize(0.3f)
				.build();

		Slidr.attach(this, config);

		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setDescription();
	}

	private void setDescription() {
		if(Util.isEmpty(description)){
			tvDescription.setVisibility(View.GONE);
			return;
		}

		tvDescription.setText(description);
		tvDescription.setVisibility(View.VISIBLE);
	}

	/**
	 * 获取当前页源的值
	 *
	 * @return
	 */
	private String getCurStrNum(int position) {
		// A single photo yields "1/1" with no spaces. Otherwise the index is shown 1-based:
		// position 2 of 5 gives "3 / 5".
		if (photoUrls.size() == 0) {
			return "";
		} else if (photoUrls.size() == 1) {
			return "1/1";
		}
		return (position + 1) + " / " + (photoUrls != null ? photoUrls.size() : 0);
	}

	private List<PhotoView> initPhotoViews() {
		List<PhotoView> phViews = new ArrayList<PhotoView>();
		for (int i = 0; i < photoUrls.size(); i++) {
			PhotoView phView = new PhotoView(this);
			ImageLoader.display(photoUrls.get(i), phView, this);
			phView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					// Without a caption a tap closes the viewer; with one, it flips the caption
					// between VISIBLE and GONE.
					if(Util.isEmpty(description)){
						finish();
					}else{
						tvDescription.setVisibility(tvDescription.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
					}
				}

				@Override
				public void onOutsidePhotoTap() {

				}
			});
			phViews.add(i, phView);
		}
		return phViews;
	}

	private class PhotoViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return phList != null ? phList.size() : 0;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// Returns the prebuilt PhotoView for this position with zoom limited to 1x–2x.
			// destroyItem detaches it so the same instance can be added again later.
			PhotoView phView = phList.get(position);
			phView.setMaximumScale(2.f);
			phView.setMinimumScale(1.f);
			container.addView(phView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return phView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The key returned by instantiateItem is the view itself, so identity comparison
			// suffices.
			return view == object;
		}
	}
}
