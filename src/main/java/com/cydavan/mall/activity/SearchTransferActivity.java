/*
 * Searches course-transfer listings by free text and an optional category, shown in a paged list
 * from BaseRecyclerViewActivity. createDataSource builds the data source around a request whose
 * filter object carries the search string and category. refreshSearch later edits that same filter
 * in place and calls mvcHelper.refresh to reload. It runs from the keyboard's search action and
 * from a category pick. The category popup's entries come from an HTTP call, and their list
 * positions index categoryEntityList.
 */
package com.cydavan.mall.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.solleza.common.widget.BJSpaceItemDecoration;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.LeftAdapter;
import com.cydavan.mall.adapter.RightAdapter;
import com.cydavan.mall.adapter.TransferAdapter;
import com.cydavan.mall.adapter.TransferTypeAdapter;
import com.cydavan.mall.base.BaseRecyclerViewActivity;
import com.cydavan.mall.entity.CategoryEntity;
import com.cydavan.mall.entity.CourseTransferEntity;
import com.cydavan.mall.entity.request.CourseTransferListRequest;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.model.dataSource.TransferDataSource;
import com.cydavan.mall.widget.listview.BaseLoadView;

import java.util.List;

public class SearchTransferActivity extends BaseRecyclerViewActivity<CourseTransferEntity> {

    /**
     * Injected by SearchTransferActivity_ViewBinding along with grayLayout and tvCagetory.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_category)
    TextView tvCagetory;
    @BindView(R.id.gray_layout)
    View grayLayout;
    /**
     * Category picker shown below the lin2 view. While it is open, grayLayout is visible behind
     * it.
     */
    private PopupWindow popCategory;
    private TransferTypeAdapter transferTypeAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_search_transfer;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    /**
     * Server categories with a synthetic entry at index 0. Adapter rows and list positions line up
     * with this list. It stays null until the category request succeeds.
     */
    private List<CategoryEntity> categoryEntityList;
    private TransferDataSource transferDataSource;
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    private int leftPosition = 0;
    /**
     * Selected category; 0 means no category filter and is sent as null.
     */
    private int categoryId = 0;
    private int subCategoryId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the base class's list helper after the normal teardown.
        mvcHelper.destory();
    }

    @Override
    public void initViewAndDataMore() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a reload. Returning false leaves the event
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshSearch();
                }
                return false;
            }
        });
        // Prefills the query passed in the "key" extra.
        String key = getIntent().getStringExtra("key");
        etSearch.setText(key);
        // 0.5dp converted to pixels for the item spacing.
        getRecyclerView().addItemDecoration(new BJSpaceItemDecoration(Util.dip2px(this, 0.5f)));
        initPopupWindow();
    }

    @Override
    protected IAsyncDataSource<List<CourseTransferEntity>> createDataSource() {
        // Read before building the request so that the first load is already filtered by the
        // category passed in.
        categoryId = getIntent().getIntExtra("categoryId", 0);
        transferDataSource = new TransferDataSource(getRequest());
        return transferDataSource;
    }

    @Override
    protected IDataAdapter<List<CourseTransferEntity>> createAdapter() {
        return new TransferAdapter(this);
    }

    private CourseTransferListRequest getRequest() {
        CourseTransferListRequest request = new CourseTransferListRequest();
        CourseTransferListRequest.ObjBean objBean = new CourseTransferListRequest.ObjBean();
        objBean.setSearchStr(etSearch.getText().toString());
        // 0 is turned into null, so choosing the catch-all entry sends no category id.
        if (categoryId == 0) {
            objBean.setCategoryId(null);
        } else {
            objBean.setCategoryId(categoryId);
        }
        request.setObj(objBean);
        return request;
    }

    private void initPopupWindow() {
        initCategoryPopWindow();

    }

    private void initCategoryData() {
        new HttpApiModel().courseTransferCategory(new OnModelCallback<List<CategoryEntity>>() {
            @Override
            public void doSuccess(List<CategoryEntity> categoryEntities) {
                // The response can arrive after the screen closes. In that case nothing is
                // updated.
                if (isFinishing()) {
                    return;
                }

                // Prepends an entry named "全部" with id 0. Picking position 0 then resets
                // categoryId to 0, which getRequest and refreshSearch turn into no filter.
                CategoryEntity allCategoryEntity = new CategoryEntity();
                allCategoryEntity.setCategoryName("全部");
                allCategoryEntity.setCategoryId(0);
                categoryEntities.add(0, allCategoryEntity);
                categoryEntityList = categoryEntities;
                transferTypeAdapter.notify(categoryEntityList);

                // Looks for the intent's category in the list to label the selector. For example,
                // with extra 5 and list [0, 3, 5], index 2 matches and its name is shown. With no
                // extra, 0 matches the first entry. If nothing matches, the label is left
                // unchanged.
                int categoryId = getIntent().getIntExtra("categoryId", 0);

                for (int i = 0; i < categoryEntityList.size(); i++) {
                    CategoryEntity category = categoryEntities.get(i);
                    if (category.getCategoryId() == categoryId) {
                        SearchTransferActivity.this.categoryId = categoryId;
                        tvCagetory.setText(category.getCategoryName());
                        break;
                    }
                }

            }

            @Override
            public void doFailed(String e) {

            }
        });
    }

    private void initState(View linearLayout, int id) {
        if (id == R.id.tv_time) {
            return;
        }
        linearLayout.findViewById(R.id.textView).setSelected(R.id.textView == id);
        linearLayout.findViewById(R.id.textView1).setSelected(R.id.textView1 == id);
        linearLayout.findViewById(R.id.textView2).setSelected(R.id.textView2 == id);
        linearLayout.findViewById(R.id.textView3).setSelected(R.id.textView3 == id);
        linearLayout.findViewById(R.id.textView4).setSelected(R.id.textView4 == id);
    }

    /**
     * Only lin2 is bound. It dims the screen through grayLayout and drops the popup below the
     * tapped view. The popup's dismiss listener hides the gray layer again.
     */
    @OnClick({
            R.id.lin2

    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin2:
                grayLayout.setVisibility(View.VISIBLE);
                popCategory.showAsDropDown(view);
                break;
        }
    }

    /**
     * Skips the reload once the activity is finishing.
     */
    private void refreshSearch() {
        if (isFinishing()) {
            return;
        }
        // Updates the filter held by the data source's own request, so the refresh below uses the
        // current text and category without building a new source.
        CourseTransferListRequest.ObjBean objBean = transferDataSource.getCourseTransferListRequest().getObj();
        objBean.setSearchStr(etSearch.getText().toString());
        if (categoryId == 0) {
            objBean.setCategoryId(null);
        } else {
            objBean.setCategoryId(categoryId);
        }
        // Reloads the list through the helper using the updated filter.
        mvcHelper.refresh();

    }


    @Override
    public ILoadViewFactory createLoadView() {
        // The empty state uses the no-results image.
        return new BaseLoadView(R.mipmap.no_search);
    }

    private void initCategoryPopWindow() {
        View popupView = getLayoutInflater().inflate(R.layout.layout_sort, null);
        ListView listView = (ListView) popupView.findViewById(R.id.list_view);
        transferTypeAdapter = new TransferTypeAdapter(this);
        listView.setAdapter(transferTypeAdapter);
        // The popup is full width and as tall as its content. Passing true makes it focusable, so
        // it takes input while shown.
        popCategory = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popCategory.setTouchable(true);
        popCategory.setOutsideTouchable(true);
        // With a background set and outside touches enabled, a tap outside dismisses the popup.
        // That fires the listener below, which hides grayLayout.
        popCategory.setBackgroundDrawable(new BitmapDrawable());
        popCategory.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                grayLayout.setVisibility(View.GONE);
            }
        });
        // position indexes categoryEntityList. Rows exist only after the category load has filled
        // the adapter from that same list. The popup is dismissed first, then the label and filter
        // change and the search reloads.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            popCategory.dismiss();
            CategoryEntity categoryEntity = categoryEntityList.get(position);
            categoryId = categoryEntity.getCategoryId();
            tvCagetory.setText(categoryEntity.getCategoryName());
            refreshSearch();
        });
        // Started after transferTypeAdapter exists, because the success callback pushes the loaded
        // list into it.
        initCategoryData();
    }

}
