/*
 * Turns the parallel arrays of MsgFaceUtils into Emoji entries in initData. initWidget then cuts
 * them into grids of ITEM_PAGE_COUNT, with one ViewPager page and one dot per grid. initWidget
 * reads data, so initData must have run first. Each grid's click handler keeps its own page slice,
 * so a tapped position maps back to one entry; the listener is read at tap time.
 */
package com.cydavan.mall.im.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cydavan.mall.R;
import com.cydavan.mall.im.adapter.EmojiAdapter;
import com.cydavan.mall.im.entity.Emoji;
import com.cydavan.mall.im.interfaces.OnOperationListener;
import com.cydavan.mall.im.util.MsgFaceUtils;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.SupportFragment;

/**
 * The emoji page of the face panel: the faces of MsgFaceUtils as pages of 7-column grids with a
 * dot per page. Tapping an emoji reports it to the listener; the one named "del" is the delete
 * key and goes to selectedBackSpace.
 */
public class EmojiPageFragment extends SupportFragment {

    /**
     * With seven columns this fills four rows per page.
     */
    private static final int ITEM_PAGE_COUNT = 28;

    private OnOperationListener listener;
    private List<Emoji> data;
    /**
     * One dot per page, indexed by page and checked from onPageSelected.
     */
    private RadioButton[] pointViews;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.chat_frag_face, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Entry i takes faceImgs[i] and faceImgNames[i]; the loop runs over faceImgs, so the names
        // array must be at least as long.
        data = new ArrayList<>(MsgFaceUtils.faceImgs.length);
        for (int i = 0; i < MsgFaceUtils.faceImgs.length; i++) {
            Emoji emoji = new Emoji();
            emoji.setId(MsgFaceUtils.faceImgs[i]);
            emoji.setName(MsgFaceUtils.faceImgNames[i]);
            data.add(emoji);
        }
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        ViewPager pager = parentView.findViewById(R.id.frag_pager_face);
        LinearLayout pointLayout = parentView.findViewById(R.id.frag_point);

        int size = data.size();
        // Rounds up: 28 entries give one page, 29 give two, and the single entry of MsgFaceUtils
        // gives one.
        int pageCount = size / ITEM_PAGE_COUNT + (size % ITEM_PAGE_COUNT == 0 ? 0 : 1);
        final List<GridView> pages = new ArrayList<>(pageCount);
        pointViews = new RadioButton[pageCount];
        for (int x = 0; x < pageCount; x++) {
            // The last page takes only what is left; with 29 entries, page 1 covers index 28 only.
            // subList is a view of data, so data must not change structurally afterwards.
            final List<Emoji> pageData = data.subList(x * ITEM_PAGE_COUNT, Math.min(size, (x + 1) * ITEM_PAGE_COUNT));
            GridView grid = new GridView(getActivity());
            grid.setNumColumns(7);
            grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            // A transparent selector hides the grid's press highlight.
            grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
            grid.setVerticalScrollBarEnabled(false);
            grid.setGravity(Gravity.CENTER);
            grid.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            grid.setAdapter(new EmojiAdapter(grid, pageData));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener == null) {
                        return;
                    }
                    // position counts within this page's slice, not the whole list.
                    Emoji emoji = pageData.get(position);
                    // Matched by name, so only the entry named "del" acts as delete.
                    if ("del".equals(emoji.getName())) {
                        listener.selectedBackSpace(emoji);
                    } else {
                        listener.selectedEmoji(emoji);
                    }
                }
            });
            pages.add(grid);

            RadioButton point = new RadioButton(getActivity());
            point.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            point.setBackgroundResource(R.drawable.selector_bg_tip);
            // Each dot is 8 by 8 pixels with a 10 pixel left margin; these are raw pixels, not dp.
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(8, 8);
            lp.leftMargin = 10;
            pointLayout.addView(point, lp);
            // The first page starts selected, matching the pager's initial item.
            point.setChecked(x == 0);
            pointViews[x] = point;
        }

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the grid itself, so the view and the key are the same
                // object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The grids are built once and reused; the pager only attaches and detaches them.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checks the dot of the page just selected.
                pointViews[position].setChecked(true);
            }
        });
    }

    /**
     * Taps made while no listener is set are ignored.
     */
    public void setOnOperationListener(OnOperationListener listener) {
        this.listener = listener;
    }
}
