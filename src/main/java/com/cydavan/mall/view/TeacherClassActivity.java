/*
 * Shows a three-page screen: initView puts three fragments into a ViewPager and keeps the three
 * tab labels in step with the page that is shown. Both a swipe and a tap on a label end in
 * onPageSelected, which calls changeUi, so the tab highlight is set in one place. initView uses
 * mViewPager and the tab views, so the @BindView fields must already be bound when it runs. The
 * back and change-role buttons close the screen; the change-role path opens ChooseRoleActivity
 * first.
 */
package com.cydavan.mall.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydavan.mall.R;
import com.cydavan.mall.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeacherClassActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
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

    /**
     * The order of this list sets the page index: 0 is ClassMemberFragment, 1 is
     * ClassReadingFragment and 2 is ClassBooksFragment. onClick and changeUi both use these
     * indices as fixed numbers.
     */
    private List<Fragment> mFragmentList;
    private FragmentAdapter mPagerAdapter;
    private ClassMemberFragment mClassFragment;
    private ClassReadingFragment mReadFragment;
    private ClassBooksFragment mBookFragment;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_teacher_class);
    }

    @Override
    protected void initView() {
        mFragmentList = new ArrayList<>();
        mClassFragment = new ClassMemberFragment();
        mFragmentList.add(mClassFragment);
        mReadFragment = new ClassReadingFragment();
        mFragmentList.add(mReadFragment);
        mBookFragment = new ClassBooksFragment();
        mFragmentList.add(mBookFragment);
        mPagerAdapter = new FragmentAdapter(mFragmentList, getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // The limit equals the list size, which is 3, so every page stays attached whichever one
        // is shown, and switching tabs does not rebuild a fragment's view.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // The first page is shown without any selection event, so the highlight for page 0 is set
        // here. Without this call, no tab would look selected until the first page change.
        changeUi(0);
        // Swipes and setCurrentItem calls from onClick both arrive at onPageSelected, so the label
        // colors and underlines always follow the page actually shown.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeUi(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Tapping a label only moves the pager, and the highlight then follows through the page
     * listener. Tapping the label of the page already shown selects no new page, but its highlight
     * is already correct.
     */
    @OnClick({R.id.class_situation_text, R.id.recently_read_text, R.id.class_books_text, R.id.back, R.id.change_role})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.change_role:
                startActivity(ChooseRoleActivity.class);
                // Finishing after starting ChooseRoleActivity takes this screen off the back
                // stack, so Back from the role chooser does not return here.
                finish();
                break;
            case R.id.class_situation_text:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.recently_read_text:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.class_books_text:
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Exactly one label turns orange and shows its underline, and the other two turn grey.
     * INVISIBLE keeps the hidden underlines' layout space, so the labels do not shift. A position
     * other than 0, 1 or 2 changes nothing.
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
        }
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean getIntentData() {
        return true;
    }
}
