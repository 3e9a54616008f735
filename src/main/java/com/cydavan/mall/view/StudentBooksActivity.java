/*
 * Hosts two pages in a ViewPager, picture books at index 0 and sound books at index 1, with two
 * tab views above it. goIntent puts a type extra that getIntentData reads, and initView opens page
 * 1 for type 2 and page 0 for any other value. Tab taps only move the pager, and the page-change
 * listener restyles the tabs through changeUI. That way, swiping and tapping end in the same tab
 * styling.
 */
package com.cydavan.mall.view;

import android.content.Context;
import android.content.Intent;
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

public class StudentBooksActivity extends BaseActivity {

    private static final String EXTRA_TYPE = "extra_type";

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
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

    /**
     * The order of this list fixes the page indices that changeUI and the tab clicks rely on.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int bookType;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_shelf_books_more);
    }

    @Override
    protected boolean getIntentData() {
        // A missing extra defaults to 0, which opens the picture page.
        bookType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        return true;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        mFragments.add(new StudentBooksPictureMoreFragment());
        mFragments.add(new StudentBooksSoundMoreFragment());

        FragmentAdapter fragmentAdapter = new FragmentAdapter(mFragments, getSupportFragmentManager());
        mViewPager.setAdapter(fragmentAdapter);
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
        // changeUI is also called directly because page 0 is already current on a new pager.
        // setCurrentItem(0) therefore fires no onPageSelected, and the tabs would otherwise keep
        // their layout styling.
        if (bookType == 2) {
            mViewPager.setCurrentItem(1);
            changeUI(1);
        } else {
            mViewPager.setCurrentItem(0);
            changeUI(0);
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.back, R.id.picture, R.id.sound})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.picture:
                // The tab taps only change the page, and the styling follows through
                // onPageSelected.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.sound:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Swaps background, icon and text colour between the tabs so that the selected tab is drawn
     * checked with a white icon and white text. An index other than 0 or 1 changes nothing.
     */
    private void changeUI(int index) {
        if (index == 0) {
            mPictureV.setBackgroundResource(R.drawable.shelf_more_radio_button_back_checked);
            mSoundV.setBackgroundResource(R.drawable.shelf_more_radio_button_back_normal);

            mPictureIconIv.setImageResource(R.drawable.ic_book_read_ranking_white);
            mSoundIconIv.setImageResource(R.drawable.ic_sound_book_yellow);

            mPictureTextTv.setTextColor(getResources().getColor(R.color.white));
            mSoundTextTv.setTextColor(getResources().getColor(R.color.color_333));
        } else if (index == 1) {
            mPictureV.setBackgroundResource(R.drawable.shelf_more_radio_button_back_normal);
            mSoundV.setBackgroundResource(R.drawable.shelf_more_radio_button_back_checked);

            mPictureIconIv.setImageResource(R.drawable.ic_book_read_ranking);
            mSoundIconIv.setImageResource(R.drawable.ic_sound_book_white);

            mPictureTextTv.setTextColor(getResources().getColor(R.color.color_333));
            mSoundTextTv.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * A static launcher: type 2 selects the sound page, which is how SoundUserShelfActivity opens
     * it.
     */
    public static void goIntent(Context context, int type) {
        Intent intent = new Intent(context, StudentBooksActivity.class);
        intent.putExtra(StudentBooksActivity.EXTRA_TYPE, type);
        context.startActivity(intent);
    }
}
