/*
 * Shows one of the user's shelves as two swipeable pages, a picture list and a sound list, with a
 * tab row above them. getIntentData reads the type and bookType extras and closes the activity
 * unless type is 1, 3 or 4 and bookType is 1 or 2. initView then builds both fragments with that
 * type and opens the page that bookType picks. Page swipes and tab clicks both end in changeUI,
 * which restyles the tabs. The manage button toggles one edit flag and pushes it into both
 * fragments. Callers build the extras with the static setBundle.
 */
package com.cydavan.mall.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydavan.mall.R;
import com.cydavan.mall.adapter.FragmentAdapter;

import java.util.ArrayList;

public class UserShelfMoreActivity extends BaseActivity {

    /**
     * These extra keys are written by setBundle and read back in getIntentData, so both must keep
     * the same strings.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_BOOK_TYPE = "extra_book_type";

    private int type;
    private int bookType;
    /**
     * Edit state shared by both fragments; only the manage button changes it, and it copies the
     * new value into each fragment.
     */
    private boolean isEditMode = false;

    @BindView(R.id.title_icon)
    ImageView mTitleIconIv;
    @BindView(R.id.title_text)
    TextView mTitleTextTv;
    @BindView(R.id.manage)
    TextView mManageTv;
    @BindView(R.id.picture)
    View mPictureV;
    @BindView(R.id.picture_icon)
    ImageView mPictureIconIv;
    @BindView(R.id.picture_text)
    TextView mPictureTextTv;
    @BindView(R.id.sound)
    View mSoundV;
    @BindView(R.id.sound_icon)
    ImageView mSoundIconIv;
    @BindView(R.id.sound_text)
    TextView mSoundTextTv;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Pages in ViewPager order: index 0 is the picture fragment and index 1 the sound fragment,
     * which is what changeUI, onClick and the bookType check assume.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private UserShelfPictureMoreFragment pictureFragment;
    private UserShelfSoundMoreFragment soundFragment;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_shelf_more);
    }

    @Override
    protected boolean getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt(EXTRA_TYPE);
            bookType = bundle.getInt(EXTRA_BOOK_TYPE);
        }

        // Missing extras leave both values at 0, so this check fails and the activity finishes and
        // returns false. For example, type 3 with bookType 2 passes, while type 2 with bookType 1
        // does not.
        if (type == 1 || type == 3 || type == 4) {

            if (bookType == 1 || bookType == 2) {
                return true;
            }
        }

        finish();
        return false;
    }

    @Override
    protected void initView() {
        pictureFragment = new UserShelfPictureMoreFragment();
        // Each fragment receives only type; the fragment itself decides which shelf list it shows.
        pictureFragment.setArguments(pictureFragment.setBundle(type));
        mFragments.add(pictureFragment);
        soundFragment = new UserShelfSoundMoreFragment();
        soundFragment.setArguments(soundFragment.setBundle(type));
        mFragments.add(soundFragment);
        FragmentAdapter mAdapter = new FragmentAdapter(mFragments, getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                changeUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // bookType 1 opens the picture page and bookType 2 the sound page. changeUI is also called
        // here so the tab styling matches the starting page from the outset.
        if (bookType == 1) {
            mViewPager.setCurrentItem(0);
            changeUI(0);
        } else if (bookType == 2) {
            mViewPager.setCurrentItem(1);
            changeUI(1);
        }
    }

    @Override
    protected void initTitle() {
        // Only types 1 and 4 show the manage button; type 3 hides it, so edit mode cannot be
        // entered there.
        if (type == 1) {
            mTitleIconIv.setImageResource(R.drawable.ic_shelf_collection);
            mTitleTextTv.setText(R.string.my_collection);
            mManageTv.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            mTitleIconIv.setImageResource(R.drawable.ic_shelf_subscribe);
            mTitleTextTv.setText(R.string.my_subscribe);
            mManageTv.setVisibility(View.GONE);
        } else if (type == 4) {
            mTitleIconIv.setImageResource(R.drawable.ic_shelf_history);
            mTitleTextTv.setText(R.string.history_record);
            mManageTv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.back, R.id.manage, R.id.picture, R.id.sound})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.manage:
                // The flag is flipped once and set on both fragments, which keeps the two pages in
                // the same mode even though only one is visible. The label then offers the
                // opposite action.
                isEditMode = !isEditMode;
                pictureFragment.setEditMode(isEditMode);
                soundFragment.setEditMode(isEditMode);
                if (isEditMode) {
                    mManageTv.setText(R.string.complete);
                } else {
                    mManageTv.setText(R.string.manage);
                }
                break;
            case R.id.picture:
                // Tab clicks only move the pager; the restyling is done by the page-change
                // listener's onPageSelected.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.sound:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Swaps checked and normal backgrounds, white and coloured icons, and white and dark text
     * between the two tabs. A position other than 0 or 1 leaves them unchanged.
     */
    private void changeUI(int position) {
        if (position == 0) {
            mPictureV.setBackgroundResource(R.drawable.shelf_more_radio_button_back_checked);
            mSoundV.setBackgroundResource(R.drawable.shelf_more_radio_button_back_normal);
            mPictureIconIv.setImageResource(R.drawable.ic_book_read_ranking_white);
            mSoundIconIv.setImageResource(R.drawable.ic_sound_book_yellow);
            mPictureTextTv.setTextColor(getResources().getColor(R.color.white));
            mSoundTextTv.setTextColor(getResources().getColor(R.color.color_333));
        } else if (position == 1) {
            mPictureV.setBackgroundResource(R.drawable.shelf_more_radio_button_back_normal);
            mSoundV.setBackgroundResource(R.drawable.shelf_more_radio_button_back_checked);
            mPictureIconIv.setImageResource(R.drawable.ic_book_read_ranking);
            mSoundIconIv.setImageResource(R.drawable.ic_sound_book_white);
            mPictureTextTv.setTextColor(getResources().getColor(R.color.color_333));
            mSoundTextTv.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Builds the extras that getIntentData expects; values outside its accepted ranges make the
     * new activity finish at once.
     */
    public final static Bundle setBundle(int type, int bookType) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, type);
        bundle.putInt(EXTRA_BOOK_TYPE, bookType);
        return bundle;
    }
}
