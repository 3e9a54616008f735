package com.pelvezo.knowledge.views.pageindicators;

import androidx.viewpager.widget.ViewPager;

/**
 * A PageIndicator is responsible to show an visual indicator on the total views
 * number and the current visible view.
 *
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

	/**
	 * Binds the indicator to a pager; implementations also receive its page change events through
	 * the inherited listener.
	 */
	void setViewPager(ViewPager view);

	/**
	 * Same binding, but takes an explicit starting page.
	 */
	void setViewPager(ViewPager view, int initialPosition);

	/**
	 * <p>
	 * Set the current page of both the ViewPager and indicator.
	 * </p>
	 * <p>
	 * This <strong>must</strong> be used if you need to set the page before the
	 * views are drawn on screen (e.g., default start page).
	 * </p>
	 *
	 * @param item
	 */
	void setCurrentItem(int item);

	/**
	 * Set a page change listener which will receive forwarded events.
	 *
	 * @param listener
	 */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	/**
	 * </p> Notify the indicator that the fragment list has changed.</p>
	 */
	void notifyDataSetChanged();

}
