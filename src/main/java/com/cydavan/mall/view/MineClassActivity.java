/*
 * Shows three pages (class members, recent reading and class books) in a ViewPager under a row of
 * text tabs, and opens a tip dialog when set up. Tapping a tab moves the pager to that page. Every
 * page change, whether from a tap or a swipe, goes through changeUi, which highlights the matching
 * tab. The page order in the fragment list fixes the indices 0 to 2 that onClick and changeUi
 * share.
 */
package com.cydavan.mall.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydavan.mall.R;
import com.cydavan.mall.adapter.FragmentAdapter;
import com.cydavan.mall.dialog.ApplicationDialog;

import java.util.ArrayList;
import java.util.List;

public class MineClassActivity extends BaseActivity {

    @BindView(R.id.class_situation_text)
    TextView mClassSituationTv;
    @BindView(R.id.class_situation_tab)
    View mClassSituationTabV;
    @BindView(R.id.recently_read_text)
    TextView mRecentlyReadTv;
    @BindView(R.id.recently_read_tab)
    View mRecentlyReadTabV;
    @BindView(R.id.class_books_text)
    TextView mClassBooksTv;
    @BindView(R.id.class_books_tab)
    View mClassBooksTabV;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private ClassMemberFragment mClassFragment;
    private ClassReadingFragment mReadFragment;
    private ClassBooksFragment mBookFragment;
    private List<Fragment> mFragmentList;
    private FragmentAdapter mPagerAdapter;
    /**
     * Held so the close button in its content can dismiss it.
     */
    private ApplicationDialog mFirstEnterClassTipDialog;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_class);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // The order added here sets the page indices: 0 members, 1 reading, 2 books. onClick and
        // changeUi assume the same numbering.
        mFragmentList = new ArrayList<>();
        mClassFragment = new ClassMemberFragment();
        mFragmentList.add(mClassFragment);
        mReadFragment = new ClassReadingFragment();
        mFragmentList.add(mReadFragment);
        mBookFragment = new ClassBooksFragment();
        mFragmentList.add(mBookFragment);
        mPagerAdapter = new FragmentAdapter(mFragmentList, getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // The first page is styled directly because the listener below is attached after the
        // adapter and only reacts to later selections.
        changeUi(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both swipes and tab taps that change the page land here, so the tabs stay in
                // step with the pager.
                changeUi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tip dialog is built and shown every time initView runs.
        buildFirstEnterClassTipDialog();
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @OnClick({R.id.class_situation_text, R.id.recently_read_text, R.id.class_books_text, R.id.back})
    public void onClick(View v) {
        // Tab taps only move the pager; the tab styling follows from onPageSelected.
        switch (v.getId()) {
            case R.id.class_situation_text://班级成员
                mViewPager.setCurrentItem(0);
                break;
            case R.id.recently_read_text://最近阅读
                mViewPager.setCurrentItem(1);
                break;
            case R.id.class_books_text://所有图书
                mViewPager.setCurrentItem(2);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * The chosen tab gets color_ff9300 and a visible indicator. The other two get color_666 and an
     * INVISIBLE indicator, which keeps its space in the layout. A position outside 0 to 2 leaves
     * the tabs unchanged.
     */
    private void changeUi(int position) {
        switch (position) {
            case 0:
                mClassSituationTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff9300));
                mClassSituationTabV.setVisibility(View.VISIBLE);
                mRecentlyReadTv.setTextColor(ContextCompat.getColor(this, R.color.color_666));
                mRecentlyReadTabV.setVisibility(View.INVISIBLE);
                mClassBooksTv.setTextColor(ContextCompat.getColor(this, R.color.color_666));
                mClassBooksTabV.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mClassSituationTv.setTextColor(ContextCompat.getColor(this, R.color.color_666));
                mClassSituationTabV.setVisibility(View.INVISIBLE);
                mRecentlyReadTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff9300));
                mRecentlyReadTabV.setVisibility(View.VISIBLE);
                mClassBooksTv.setTextColor(ContextCompat.getColor(this, R.color.color_666));
                mClassBooksTabV.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mClassSituationTv.setTextColor(ContextCompat.getColor(this, R.color.color_666));
                mClassSituationTabV.setVisibility(View.INVISIBLE);
                mRecentlyReadTv.setTextColor(ContextCompat.getColor(this, R.color.color_666));
                mRecentlyReadTabV.setVisibility(View.INVISIBLE);
                mClassBooksTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff9300));
                mClassBooksTabV.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void buildFirstEnterClassTipDialog() {
        // Inflated with no parent; it is handed to the dialog builder as its content.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_view_first_enter_class_tip, null);
        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is assigned only after show() returns, so a tap before that would find
                // it null.
                if (mFirstEnterClassTipDialog != null) {
                    mFirstEnterClassTipDialog.dismiss();
                }
            }
        });
        // The dialog uses the dialog_scale_anim style and is shown as soon as it is built.
        mFirstEnterClassTipDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(dialogView).show();
    }

}
