/*
 * Shows a paged grid of face icons and reports taps to an OnOperationListener. initData turns the
 * Integer id list passed in the arguments under FACE_FOLDER_PATH into Face objects. initWidget
 * then slices that list into pages of 28, builds a seven-column GridView and a small indicator dot
 * for each page, and hands the grids to FacePagerAdapter. Swiping checks the dot for the new page.
 * A tap looks up the face's name in MsgFaceUtils, so the listener receives either a backspace or
 * the chosen face.
 */
package com.cydavan.mall.im.fragment;

import android.app.Activity;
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
import com.cydavan.mall.im.adapter.FaceAdapter;
import com.cydavan.mall.im.entity.Face;
import com.cydavan.mall.im.interfaces.OnOperationListener;
import com.cydavan.mall.im.util.MsgFaceUtils;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.SupportFragment;

public class FacePageFragment extends SupportFragment {

    /**
     * Argument key whose value must be a serializable List of Integer face ids, not a path.
     */
    public static final String FACE_FOLDER_PATH = "face_folder_path";

    private ViewPager mPagerFace;
    private LinearLayout pagePointLayout;

    /**
     * One grid per page, built once and indexed by page number; FacePagerAdapter reuses these
     * rather than creating views.
     */
    private GridView[] allPageViews;

    /**
     * Indexed like allPageViews, so onPageSelected can check the dot for a page by its index.
     */
    private RadioButton[] pointViews;

    private Face face;
    private OnOperationListener listener;

    private Activity aty;

    /**
     * Faces per page; with seven columns this gives four rows per page.
     */
    private final static int ITEM_PAGE_COUNT = 28;

    private List<Face> data;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Kept for initWidget, which builds the grids and dots with this context.
        aty = getActivity();
        return inflater.inflate(R.layout.chat_frag_face, null);
    }

    @Override
    protected void initData() {
        super.initData();
        // The arguments must carry this key before the fragment is set up, because both the
        // arguments and the list are used without null checks.
        @SuppressWarnings("unchecked")
        List<Integer> faceIdList = (List<Integer>) getArguments().getSerializable(FACE_FOLDER_PATH);

        data = new ArrayList<>(faceIdList.size());
        for (int i = 0; i < faceIdList.size(); i++) {
            Face face = new Face();
            face.setId(faceIdList.get(i));
            data.add(face);
        }
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);

        mPagerFace = (ViewPager) parentView.findViewById(R.id.frag_pager_face);
        pagePointLayout = (LinearLayout) parentView.findViewById(R.id.frag_point);

        // Relies on initData having filled data already. Ceiling division: 60 faces give 2 full
        // pages plus 1 page for the remaining 4, so 3 pages.
        int size = data.size();
        final int pageCount = (size / ITEM_PAGE_COUNT)
                + ((size % ITEM_PAGE_COUNT) == 0 ? 0 : 1);

        allPageViews = new GridView[pageCount];
        pointViews = new RadioButton[pageCount];

        for (int x = 0; x < pageCount; x++) {
            int start = x * ITEM_PAGE_COUNT;
            int end = start + ITEM_PAGE_COUNT;
            // Clamps the last page: with 60 faces, page 2 covers indices 56 up to 60.
            if (end > size) {
                end = size;
            }
            // subList is a view over data, so data must not be structurally changed while the
            // grids use it.
            final List<Face> itemDatas = data.subList(start, end);

            GridView view = new GridView(aty);
            FaceAdapter adapter = new FaceAdapter(view, itemDatas);

            view.setNumColumns(7);
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setHorizontalSpacing(1);
            view.setVerticalSpacing(1);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            view.setCacheColorHint(Color.TRANSPARENT);
            view.setVerticalScrollBarEnabled(false);
            view.setPadding(2, 0, 2, 0);
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));
            view.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            view.setAdapter(adapter);

            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                        long id) {
                    // With no listener set, taps do nothing.
                    if (listener != null) {
                        face = new Face();
                        face.setId(itemDatas.get(position).getId());
                        String faceName = null;
                        // Scans the whole table without stopping at a match, so if an id appears
                        // more than once the last name wins.
                        for (int j = 0; j < MsgFaceUtils.faceImgs.length; j++) {
                            if (itemDatas.get(position).getId() == (MsgFaceUtils.faceImgs[j])) {
                                faceName = MsgFaceUtils.faceImgNames[j];
                            }
                        }
                        face.setName(faceName);
                        // The face named del works as the backspace key instead of being inserted
                        // as a face.
                        if (faceName.equals("del")) {
                            listener.selectedBackSpace(null);
                        } else
                            listener.selectedFace(face);
                    }
                }
            });
            allPageViews[x] = view;
            // 加页面指示小圆点
            RadioButton radioButton = new RadioButton(aty);
            radioButton.setBackgroundResource(R.drawable.selector_bg_tip);

            // 宽高
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(8, 8);
            lp.leftMargin = 10;
            pagePointLayout.addView(radioButton, lp);

            // 默认第一个按钮选中
            if (x == 0) {
                radioButton.setChecked(true);
            }
            pointViews[x] = radioButton;
        }

        FacePagerAdapter mFacePagerAdapter = new FacePagerAdapter(
                allPageViews);
        mPagerFace.setAdapter(mFacePagerAdapter);
        mPagerFace.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                // The dots share the pages' indexing, so every page index has a matching dot.
                pointViews[index].setChecked(true);
            }
        });
    }

    /**
     * The click handler reads this field at tap time, so a listener set after initWidget still
     * receives taps.
     */
    public void setOnOperationListener(OnOperationListener listener) {
        this.listener = listener;

    }

    /**
     * Serves the grids built in initWidget. Each page's object is the grid itself, which is why
     * isViewFromObject can compare by identity.
     */
    public class FacePagerAdapter extends PagerAdapter {

        private final GridView[] gridViewList;

        public FacePagerAdapter(GridView[] gridViewList) {
            this.gridViewList = gridViewList;
        }

        @Override
        public int getCount() {
            return gridViewList.length;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Only detaches the grid; it stays in the array, and instantiateItem adds it back when the
         * page returns.
         */
        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView(gridViewList[position]);
        }

        @Override
        public Object instantiateItem(View view, int position) {
            ((ViewPager) view).addView(gridViewList[position]);
            return gridViewList[position];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
