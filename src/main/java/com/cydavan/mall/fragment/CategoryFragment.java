/*
 * Builds the category screen: a vertical list of parent categories beside a pager with one
 * CategoryChildFragment per parent. MVCHelper loads the list from StoreCategoryDataSource inside
 * rlContent and hands results to the inner CategoryAdapter, whose notify rebuilds the parent
 * adapter and the child pages. A tap on a parent item moves the pager, and a page change marks the
 * matching parent item, so both stay in step by index.
 */
package com.cydavan.mall.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.SearchActivity;
import com.cydavan.mall.adapter.CateContainerAdapter;
import com.cydavan.mall.adapter.CategoryParentAdapter;
import com.cydavan.mall.base.BaseDataAdapter;
import com.cydavan.mall.base.BaseFragment;
import com.cydavan.mall.entity.CategoryEntity;
import com.cydavan.mall.listener.OnCategoryItemActionListener;
import com.cydavan.mall.model.dataSource.StoreCategoryDataSource;
import com.cydavan.mall.util.StatusBarUtils;
import com.cydavan.mall.widget.FixedSpeedViewPagerV;
import com.cydavan.mall.widget.listview.BaseLoadView;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment implements OnCategoryItemActionListener {

    private MVCHelper<List<CategoryEntity>> mvcHelper;

    @BindView(R.id.rv_category)
    RecyclerView rvCategory;

    @BindView(R.id.viewPager)
    FixedSpeedViewPagerV viewPager;

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private CategoryParentAdapter adapter;

    /**
     * Pages for the pager in the order of the loaded categories; initChildren clears it only when
     * isNotify is true, otherwise new pages are appended after the old ones.
     */
    private List<CategoryChildFragment> fragmentList = new ArrayList<>();


    @Override
    protected int setLayout() {
        return R.layout.fragment_category;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only on API 23 and later: lets content draw under the status bar, asks for dark status-bar
     * icons and paints the bar white so those icons stay visible.
     */
    protected void initStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils.setStatusBarColor(getActivity(), R.color.white);
        }
    }

    @Override
    protected void initViewAndData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvCategory.setLayoutManager(layoutManager);
        rvCategory.setNestedScrollingEnabled(false);

        ILoadViewFactory loadViewFactory = createLoadView();
        // Loading and load-more views from createLoadView are shown inside rlContent.
        mvcHelper = new MVCNormalHelper<>(rlContent, loadViewFactory.madeLoadView(), loadViewFactory.madeLoadMoreView());
        mvcHelper.setDataSource(new StoreCategoryDataSource());
        mvcHelper.setAdapter(new CategoryAdapter());
        mvcHelper.setAutoLoadMore(true);
        // Starts the first load; its results arrive through CategoryAdapter.notify.
        mvcHelper.refresh();
    }

    @Override
    public ILoadViewFactory createLoadView() {
        // The empty state shows the text from getNoDataHint.
        return new BaseLoadView(getNoDataHint());
    }

    @Override
    public String getNoDataHint() {
        return "暂无数据";
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper after the fragment's own teardown has run.
        mvcHelper.destory();
    }

    @OnClick({R.id.ll_search})
    public void onViewClicked(View view) {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    @Override
    public void onParentCategoryItemClicked(int position) {
        // A parent position is used directly as a page index, which works because initChildren
        // makes one page per category in list order.
        viewPager.setCurrentItem(position);
    }

    /**
     * Turns each loaded category into a child page, first adding an "all" entry to the front of
     * each second-level category's children, then installs a new pager adapter over fragmentList.
     */
    private void initChildren(List<CategoryEntity> list, boolean isNotify) {

        if (isNotify) {
            fragmentList.clear();
        }
        for (CategoryEntity entity : list) {

            CategoryChildFragment fragment = new CategoryChildFragment();
            Bundle bundle = new Bundle();
            List<CategoryEntity.ChildListBeanX> childList = entity.getChildList();
            if (childList != null && childList.size() > 0) {
                // Prepend an "all" entry to every second-level category
                for (CategoryEntity.ChildListBeanX childListBeanX : childList) {
                    List<CategoryEntity.ChildListBeanX> item_childList = childListBeanX.getChildList();

                    // The "all" entry copies the second-level category's id and picture; for
                    // example children [A, B] become [全部, A, B].
                    CategoryEntity.ChildListBeanX item_all = new CategoryEntity.ChildListBeanX();
                    item_all.setCategoryName("全部");
                    item_all.setCategoryId(childListBeanX.getCategoryId());
                    item_all.setPicture(childListBeanX.getPicture());
                    // A second-level category with no child list gets a new list attached, so it
                    // ends up holding just the "all" entry.
                    if (item_childList == null) {
                        item_childList = new ArrayList<>();
                        childListBeanX.setChildList(item_childList);
                    }
                    item_childList.add(0, item_all);
                }
            }


            // The entity goes into the bundle after the edits above, so the child page reads the
            // tree that already has the "all" entries.
            bundle.putSerializable("KEY_CATEGORY_SUB", entity);
            fragment.setArguments(bundle);

            fragmentList.add(fragment);
        }

        // A new pager adapter is made on every notify, over the whole fragmentList.
        CateContainerAdapter adapter = new CateContainerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The explicit outer reference picks the CategoryParentAdapter field, because the
                // local pager adapter above is also named adapter and would shadow it.
                CategoryFragment.this.adapter.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Bridges the helper to the views: every data delivery replaces the parent list adapter and
     * then rebuilds the child pages.
     */
    class CategoryAdapter extends BaseDataAdapter<List<CategoryEntity>> {

        @Override
        protected void notify(List<CategoryEntity> allData, boolean isNotify) {
            // This fragment is passed as the item listener, which routes parent taps to
            // onParentCategoryItemClicked.
            adapter = new CategoryParentAdapter(getActivity(), allData, CategoryFragment.this);
            rvCategory.setAdapter(adapter);
            initChildren(allData, isNotify);
        }
    }

}
