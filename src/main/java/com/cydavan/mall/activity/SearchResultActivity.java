/*
 * Android screen that lists stores matching a search and filters them by the search box text, user
 * location, sort order, an age value and a three-level category. Every filter lives in fields of
 * the activity; getRequest turns the current fields into a WlStoreRequest, and refreshSearch hands
 * that request to the data source behind the MVC helper and reloads. The category, sort and filter
 * popups, the address and map screens, and location updates (cached, listener or event bus) each
 * change some fields and then call refreshSearch. refreshSearch does nothing until initMvcHelp has
 * created the helper, so initViewAndData must set up popups and location before the first load.
 */
package com.cydavan.mall.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.StringUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.data.Data2;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.LeftAdapter;
import com.cydavan.mall.adapter.MidAdapter;
import com.cydavan.mall.adapter.RightAdapter;
import com.cydavan.mall.adapter.SortAdapter;
import com.cydavan.mall.adapter.StoreSearchResultAdapter;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.custom.SearchStoreLoadView;
import com.cydavan.mall.custom.citypicker.model.City;
import com.cydavan.mall.entity.CategoryEntity;
import com.cydavan.mall.entity.SortEntitiy;
import com.cydavan.mall.entity.UserLocation;
import com.cydavan.mall.entity.WlStoreListEntity;
import com.cydavan.mall.entity.event.RequestLocation;
import com.cydavan.mall.entity.request.WlStoreRequest;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.model.dataSource.StoreSearchResultDataSource;
import com.cydavan.mall.util.CityLoader;
import com.cydavan.mall.util.LeaveRecordUtils;
import com.cydavan.mall.util.Log;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.widget.listview.MVCSwipeRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchResultActivity extends BaseActivity implements AMapLocationListener, StoreSearchResultAdapter.OnCategoryNotifyListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_category)
    TextView tvCagetory;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.gray_layout)
    View grayLayout;

    private String cityCode;
    private double latitude = 0;
    private double longitude = 0;
    private PoiItem poiItem;

    /**
     * The array index is the id sent as autoSort, so this order must match the code list in the
     * comment below; inserting an entry in the middle shifts every later sort code.
     */
    private static final String[] sortArray = {"智能排序", "距离优先", "人气优先", "好评优先", "低价优先", "高价优先", "好评率优先"};

    // 0 智能排序 1距离优先 2人气优先 3好评优先 4低价优先 5高价优先 6好评率优先
    private int autoSort = 0;
    /**
     * Age filter sent with every request; 0 to 4 map one-to-one to textView to textView4 in the
     * filter popup, and 0 is also the reset value.
     */
    private int ageValue = 0;

    private PopupWindow popCategory;
    private PopupWindow popSort;
    private PopupWindow popSaixuan;
    /**
     * Category ids sent in the request; they come from intent extras at start and from a pick in
     * the right column of the category popup.
     */
    private int categoryId = 0;
    private int subCategoryId;
    private RightAdapter rightAdapter;
    private MidAdapter midAdapter;
    private LeftAdapter leftAdapter;
    /**
     * Indices into the category tree currently shown in the left and middle columns; the middle
     * and right click handlers use them to find the chosen node.
     */
    private int leftPosition = 0;
    private int midPosition = 0;

    private MVCHelper<Data2<List<WlStoreListEntity>, List<CategoryEntity>>> mvcHelper;

    /**
     * Request codes that let onActivityResult tell an address pick from a map pick.
     */
    private final static int REQUEST_LOCATION = 1;
    private static final int REQUEST_LATLNG = 2;
    /**
     * Zero means no third-level choice; when set it replaces categoryId in the request.
     */
    private int thridCategoryId;

    @Override
    protected int setLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mvcHelper is created in initViewAndData, so this assumes that setup ran before the
        // activity is destroyed.
        mvcHelper.destory();
    }

    @Override
    protected void initViewAndData() {

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshSearch();
                }
                // Returning false leaves the key event unconsumed, so the default editor handling
                // still runs after the search starts.
                return false;
            }
        });
        // Extras missing from the intent fall back to 0, which getRequest sends as "no filter"
        // values.
        String key = getIntent().getStringExtra("key");
        etSearch.setText(key);
        ageValue = getIntent().getIntExtra("ageValue", 0);
        categoryId = getIntent().getIntExtra("categoryId", 0);
        subCategoryId = getIntent().getIntExtra("subCategoryId", 0);
        String categoryName = getIntent().getStringExtra("categoryName");

        // Without a category name extra the label keeps its layout text until the category tree or
        // a pick sets it.
        if (!StringUtils.isEmpty(categoryName)) {
            tvCagetory.setText(categoryName);
        }

        initPopupWindow();

        // initLocation runs before initMvcHelp, so the refreshSearch it may trigger returns at the
        // null-helper check; its cityCode update is still picked up by the first request built in
        // initMvcHelp.
        initLocation();
        initMvcHelp();

    }

    private void initLocation() {
        // The cached fix goes through the same path as a live fix; a null cached value is ignored
        // by onLocationUpdate.
        AMapLocation lastLocation = UserManager.getInstance().getLastLocation();
        onLocationUpdate(lastLocation);
    }

    private void initMvcHelp() {
        SwipeRefreshLayout swipeRefreshLayout = this.findViewById(R.id.swipe_refresh_layout);
        ILoadViewFactory factory = this.createLoadView();
        // The swipe layout drives pull-to-refresh, and the loading and load-more views come from
        // createLoadView.
        mvcHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout, factory.madeLoadView(), factory.madeLoadMoreView());

        // The data source starts with a request built from the state gathered so far;
        // refreshSearch later replaces that request instead of creating a new source.
        StoreSearchResultDataSource dataSource = new StoreSearchResultDataSource(getRequest());
        mvcHelper.setDataSource(dataSource);

        // The activity is passed as the category listener too, but onCategoryNotify is empty, so
        // category data from results changes nothing here.
        StoreSearchResultAdapter adapter = new StoreSearchResultAdapter(this, this);
        mvcHelper.setAdapter(adapter);
        mvcHelper.setAutoLoadMore(true);
        mvcHelper.refresh();
    }

    /**
     * Builds a fresh request from the current fields each call, so the list, the map screen and
     * every refresh see the same filters.
     */
    private WlStoreRequest getRequest() {
        WlStoreRequest.ObjBean objBean = new WlStoreRequest.ObjBean();

        String key = etSearch.getText().toString();
        if (!StringUtils.isEmpty(key)) {
            objBean.setSearchStr(key);
        }

        // The coordinates come from the location stored in UserManager, not from this class's
        // latitude and longitude fields, so a new position affects the request only once it has
        // been saved there.
        UserLocation location = UserManager.getInstance().getLocation();
        if (location != null) {
            // The stored city code is used only while none is set, so a city from a location fix,
            // an address pick or a map pick keeps priority.
            if (cityCode == null) {
                cityCode = location.getCityCode();
            }
            LatLng latlng = location.getLatLng();
            // Assumes any stored location carries a non-null LatLng.
            objBean.setLatitude(latlng.latitude);
            objBean.setLongitude(latlng.longitude);
        }

        objBean.setCityCode(cityCode);
        objBean.setAgeValue(ageValue);

        // autoSort is the sortArray index chosen in the sort popup, 0 by default.
        objBean.setAutoSort(autoSort);
        objBean.setStoreStatus(-1);
        objBean.setClaim(-1);

        objBean.setCategoryId(categoryId);
        objBean.setSubCategoryId(subCategoryId);
        // A third-level pick overrides the top-level id while subCategoryId is still sent; for
        // example left 10, middle 20, right 30 sends categoryId 30 and subCategoryId 20.
        if (thridCategoryId != 0) {
            objBean.setCategoryId(thridCategoryId);
        }

        WlStoreRequest request = new WlStoreRequest();
        // Every rebuilt request starts again at page 1 with 10 rows.
        request.setPage(1);
        request.setRows(10);
        request.setObj(objBean);
        return request;
    }

    private void initPopupWindow() {
        initCategoryPopWindow();
        initSortPopWindow();
        initSaixuanPopWindow();
    }

    private void initSaixuanPopWindow() {
        View popupView = getLayoutInflater().inflate(R.layout.pop_shuaixuan, null);

        // Focusable popup; setting a background drawable is what lets outside touches dismiss it
        // on platform versions that need one.
        popSaixuan = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popSaixuan.setTouchable(true);
        popSaixuan.setOutsideTouchable(true);
        popSaixuan.setBackgroundDrawable(new BitmapDrawable());
        // Hides the gray overlay that onViewClicked shows before opening any popup, whatever way
        // the popup closes.
        popSaixuan.setOnDismissListener(() -> grayLayout.setVisibility(View.GONE));

        // Highlights the option that matches the age value from the intent; a value outside 0 to 4
        // leaves no option selected.
        switch (ageValue) {
            case 0:
                initState(popupView, R.id.textView);
                break;
            case 1:
                initState(popupView, R.id.textView1);
                break;
            case 2:
                initState(popupView, R.id.textView2);
                break;
            case 3:
                initState(popupView, R.id.textView3);
                break;
            case 4:
                initState(popupView, R.id.textView4);
                break;
        }

        // Option clicks only change ageValue and the highlight; no search runs until the confirm
        // button is pressed.
        popupView.findViewById(R.id.textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ageValue = 0;
                initState(popupView, v.getId());
            }
        });
        popupView.findViewById(R.id.textView1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ageValue = 1;
                initState(popupView, v.getId());
            }
        });
        popupView.findViewById(R.id.textView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ageValue = 2;
                initState(popupView, v.getId());
            }
        });
        popupView.findViewById(R.id.textView3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ageValue = 3;
                initState(popupView, v.getId());
            }
        });
        popupView.findViewById(R.id.textView4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ageValue = 4;
                initState(popupView, v.getId());
            }
        });
        // Passing 0 matches none of the five option ids, so initState clears every highlight.
        popupView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ageValue = 0;
                initState(popupView, 0);
            }
        });
        // Confirm closes the popup and searches with whatever ageValue the options left.
        popupView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSaixuan.dismiss();
                refreshSearch();
            }
        });
    }

    private void initSortPopWindow() {
        View popupView = getLayoutInflater().inflate(R.layout.layout_sort, null);
        ListView listView = popupView.findViewById(R.id.list_view);
        SortAdapter sortAdapter = new SortAdapter(this);
        listView.setAdapter(sortAdapter);

        popSort = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popSort.setTouchable(true);
        popSort.setOutsideTouchable(true);
        popSort.setBackgroundDrawable(new BitmapDrawable());
        popSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                grayLayout.setVisibility(View.GONE);
            }
        });

        // Each entry's id is its array index, which the item click below copies into autoSort.
        List<SortEntitiy> list = new ArrayList<>();

        for (int i = 0; i < sortArray.length; i++) {
            SortEntitiy sortEntitiy = new SortEntitiy();
            sortEntitiy.setId(i);
            sortEntitiy.setName(sortArray[i]);
            list.add(sortEntitiy);
        }
        sortAdapter.notify(list);

        // The position indexes the same list given to the adapter, so the id and label always come
        // from one entry.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            popSort.dismiss();
            autoSort = list.get(position).getId();
            tvSort.setText(list.get(position).getName());
            refreshSearch();
        });
    }

    private void initCategoryPopWindow() {
        leftAdapter = new LeftAdapter(this);
        midAdapter = new MidAdapter(this);
        rightAdapter = new RightAdapter(this);

        View popupView = getLayoutInflater().inflate(R.layout.pop_category, null);
        RecyclerView rvLeft = popupView.findViewById(R.id.rv_left);
        RecyclerView rvRight = popupView.findViewById(R.id.rv_right);
        RecyclerView rvMid = popupView.findViewById(R.id.rv_mid);


        // Each RecyclerView needs its own LayoutManager, because one manager cannot be attached to
        // two views.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvLeft.setLayoutManager(linearLayoutManager);
        rvLeft.setAdapter(leftAdapter);

        rvMid.setLayoutManager(linearLayoutManager2);
        rvMid.setAdapter(midAdapter);

        rvRight.setLayoutManager(linearLayoutManager3);
        rvRight.setAdapter(rightAdapter);

        popCategory = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popCategory.setTouchable(true);
        popCategory.setOutsideTouchable(true);
        popCategory.setBackgroundDrawable(new BitmapDrawable());
        popCategory.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                grayLayout.setVisibility(View.GONE);
            }
        });

        // The tree arrives asynchronously, so the category popup can be opened before its columns
        // have data.
        refreshCategory();
    }

    /**
     * Loads the category tree, fills the three columns, wires their cascading clicks and restores
     * a selection from the intent; on failure it schedules another try.
     */
    private void refreshCategory() {
        new HttpApiModel().getCategoryList(new OnModelCallback<List<CategoryEntity>>() {
            @Override
            public void doSuccess(List<CategoryEntity> data) {
                // An empty or missing tree leaves the columns empty and sets no click handlers, so
                // the popup shows nothing to pick.
                if (data == null || data.size() == 0) {
                    return;
                }

                for (CategoryEntity parentEntity : data) {

                    List<CategoryEntity.ChildListBeanX> childList = parentEntity.getChildList();
                    // Assumes every top-level category has a non-null child list.
                    if (childList.size() > 0) {
                        for (CategoryEntity.ChildListBeanX child : childList) {
                            int categoryId = child.getCategoryId();
                            // Each middle category gets a leading 全部 entry that carries the middle
                            // category's own id; for example middle 20 with children 21 and 22
                            // becomes [20, 21, 22], so choosing that first entry sets
                            // thridCategoryId to 20.
                            CategoryEntity.ChildListBeanX categoryEntity = new CategoryEntity.ChildListBeanX();
                            categoryEntity.setCategoryId(categoryId);
                            categoryEntity.setCategoryName("全部");

                            if (child.getChildList() == null) {
                                child.setChildList(new ArrayList<>());
                            }
                            // Inserting at index 0 shifts the real children by one, and since the
                            // right column shows this same list, click positions still line up.
                            child.getChildList().add(0, categoryEntity);
                        }
                    }
                }

                leftAdapter.refreshData(data);
                // Before any click the columns show the first top-level category and its first
                // middle category.
                List<CategoryEntity.ChildListBeanX> childList = data.get(0).getChildList();
                midAdapter.refreshData(childList);
                if (childList != null && childList.size() > 0) {
                    rightAdapter.refreshData(childList.get(0).getChildList());
                }
                // A new left choice resets midPosition to 0, matching the first middle entry shown
                // in the right column.
                leftAdapter.setOnItemClickListner(position -> {
                    leftPosition = position;
                    midPosition = 0;
                    List<CategoryEntity.ChildListBeanX> childList2 = data.get(position).getChildList();
                    midAdapter.refreshData(childList2);
                    if (childList2.size() > 0) {
                        List<CategoryEntity.ChildListBeanX> childList3 = childList2.get(0).getChildList();
                        rightAdapter.refreshData(childList3);
                    } else {
                        //没有数据
                        rightAdapter.refreshData(new ArrayList<>());
                    }
                });

                midAdapter.setOnItemClickListner(position -> {
                    midPosition = position;
                    // Resolves through leftPosition, so it relies on the left column having set it
                    // before this middle column was filled.
                    List<CategoryEntity.ChildListBeanX> childList2 = data.get(leftPosition).getChildList().get(position).getChildList();
                    rightAdapter.refreshData(childList2);

                });

                rightAdapter.setOnItemClickListner(new RightAdapter.OnItemClickListner() {
                    @Override
                    public void onItemClick(int position) {
                        popCategory.dismiss();
                        //leftPosition 左 Position
                        CategoryEntity leftCategory = data.get(leftPosition);
                        CategoryEntity.ChildListBeanX midCategory = leftCategory.getChildList().get(midPosition);
                        CategoryEntity.ChildListBeanX rightCategory = midCategory.getChildList().get(position);

                        //左
                        categoryId = leftCategory.getCategoryId();
                        subCategoryId = midCategory.getCategoryId();
                        thridCategoryId = rightCategory.getCategoryId();
                        tvCagetory.setText(rightCategory.getCategoryName());

                        List<CategoryEntity.ChildListBeanX> rightData = midCategory.getChildList();
                        // Refills the right column with the same list it already shows, then
                        // searches with the new ids.
                        rightAdapter.refreshData(rightData);
                        refreshSearch();
                    }
                });

                //初始化分类：
                int cat_id = getIntent().getIntExtra("categoryId", -1);
                int subId = getIntent().getIntExtra("subCategoryId", -1);
                int thrid_id = getIntent().getIntExtra("thirdCategoryId", -1);
                // Selects the matching left entry and shows its first middle entry's children; if
                // no id matches, leftPosition stays 0.
                if (cat_id != -1) {
                    for (int i = 0; i < data.size(); i++) {
                        CategoryEntity category = data.get(i);
                        if (category.getCategoryId() == cat_id) {
                            leftPosition = i;
                            categoryId = cat_id;
                            leftAdapter.setCurrentItem(i);
                            List<CategoryEntity.ChildListBeanX> matchedChildren = category.getChildList();
                            midAdapter.refreshData(matchedChildren);
                            if (matchedChildren.size() > 0) {
                                rightAdapter.refreshData(matchedChildren.get(0).getChildList());
                            } else {
                                rightAdapter.refreshData(new ArrayList<>());
                            }
                            tvCagetory.setText(category.getCategoryName());
                            break;
                        }
                    }
                }
                // Searches the middle entries of whatever leftPosition is now, so it is only
                // meaningful after the left match above.
                if (subId != -1) {
                    List<CategoryEntity.ChildListBeanX> list = data.get(leftPosition).getChildList();
                    for (int i = 0; i < list.size(); i++) {
                        CategoryEntity.ChildListBeanX category = list.get(i);
                        if (category.getCategoryId() == subId) {
                            subCategoryId = subId;
                            midPosition = i;
                            midAdapter.setCurrentItem(i);
                            rightAdapter.refreshData(category.getChildList());
                            tvCagetory.setText(category.getCategoryName());
                            break;
                        }
                    }
                }

                if (thrid_id != -1) {
                    List<CategoryEntity.ChildListBeanX> midList = data.get(leftPosition).getChildList();
                    // Guards against midPosition pointing past the middle list, using an empty
                    // list instead.
                    List<CategoryEntity.ChildListBeanX> list = midList.size() > midPosition ? midList.get(midPosition).getChildList() : new ArrayList<>();
                    for (int i = 0, len = list.size(); i < len; i++) {
                        CategoryEntity.ChildListBeanX category = list.get(i);
                        if (category.getCategoryId() == thrid_id) {
                            thridCategoryId = thrid_id;
                            rightAdapter.setCurrentItem(i);
                            tvCagetory.setText(category.getCategoryName());
                            break;
                        }
                    }

                }

            }

            @Override
            public void doFailed(String msg) {
                if (isFinishing()) {
                    return;
                }
                // Retries after 5000 ms through the search box's handler, and keeps retrying on
                // each failure while the activity is not finishing.
                etSearch.postDelayed(() -> {
                    if (!isFinishing()) {
                        refreshCategory();
                    }
                }, 5000);
            }
        });

    }

    /**
     * Highlights exactly the option whose id is given; tv_time leaves the highlight untouched, and
     * any id that is not an option clears all five.
     */
    private void initState(View popupView, int id) {
        switch (id) {
            case R.id.tv_time:
                return;
        }
        popupView.findViewById(R.id.textView).setSelected(R.id.textView == id);
        popupView.findViewById(R.id.textView1).setSelected(R.id.textView1 == id);
        popupView.findViewById(R.id.textView2).setSelected(R.id.textView2 == id);
        popupView.findViewById(R.id.textView3).setSelected(R.id.textView3 == id);
        popupView.findViewById(R.id.textView4).setSelected(R.id.textView4 == id);

    }

    @OnClick({R.id.lin1, R.id.lin2, R.id.lin3, R.id.lin4, R.id.tv_map})
    public void onViewClicked(View view) {
        // Each popup opens below the tapped bar item after the other two are closed, so at most
        // one is open while the gray overlay shows.
        switch (view.getId()) {
            case R.id.lin1:

                // Opens the address picker; its result comes back in onActivityResult under
                // REQUEST_LOCATION.
                Intent intent = new Intent(this, AddressMapActivity.class);
                startActivityForResult(intent, REQUEST_LOCATION);
                break;
            case R.id.lin2:
                //将灰色布局显示
                grayLayout.setVisibility(View.VISIBLE);
                popSort.dismiss();
                popSaixuan.dismiss();
                popCategory.showAsDropDown(view);
                break;
            case R.id.lin3:
                grayLayout.setVisibility(View.VISIBLE);
                popCategory.dismiss();
                popSaixuan.dismiss();
                popSort.showAsDropDown(view);
                break;
            case R.id.lin4:
                //将灰色布局显示
                grayLayout.setVisibility(View.VISIBLE);
                popCategory.dismiss();
                popSort.dismiss();
                popSaixuan.showAsDropDown(view);
                break;
            case R.id.tv_map:
                // The map screen gets the same request the list uses, so it shows stores under the
                // current filters.
                WlStoreRequest request = getRequest();
                Intent intent1 = new Intent(this, StoreMapActivity.class);
                intent1.putExtra("data", request);
                startActivityForResult(intent1, REQUEST_LATLNG);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address picker reports success with its own result code, not RESULT_OK; the branch
        // assumes the result intent and its PoiItem are present.
        if (requestCode == REQUEST_LOCATION && resultCode == AddressMapActivity.REUSLT_POI) {
            PoiItem poiItem = data.getParcelableExtra("PoiItem");
            this.poiItem = poiItem;
            cityCode = poiItem.getCityCode();
            latitude = poiItem.getLatLonPoint().getLatitude();
            longitude = poiItem.getLatLonPoint().getLongitude();

            tvAddress.setText(poiItem.getTitle());

            UserLocation userLocation = new UserLocation();
            userLocation.setAddress(poiItem.getTitle());
            userLocation.setCityCode(cityCode);
            userLocation.setRefreshTime(System.currentTimeMillis());
            userLocation.setLatLng(new LatLng(latitude, longitude, false));

            Log.d( "位置 updateLocation REQUEST_LOCATION");
            // Saving the picked address to UserManager is what makes getRequest send its
            // coordinates as well as its city code.
            UserManager.getInstance().updateLocation(userLocation);

            refreshSearch();
        } else if (requestCode == REQUEST_LATLNG && resultCode == RESULT_OK) {
            Tip tip = data.getParcelableExtra("Tip");
            latitude = tip.getPoint().getLatitude();
            longitude = tip.getPoint().getLongitude();
            String adcode = tip.getAdcode();
            // A six-digit adcode has its last two digits replaced with "00" to look up the
            // enclosing city, for example 123456 becomes 123400; a null result leaves cityCode as
            // it was.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(adcode) && adcode.length() == 6) {
                String adcd = adcode.substring(0, 4) + "00";
                City city = CityLoader.getCityByAdCode(adcd);
                if (city != null) {
                    cityCode = city.getCode();
                }
            }

            // Only cityCode reaches the request from this branch, because getRequest reads
            // coordinates from UserManager, which this branch does not update.
            refreshSearch();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (isFinishing()) {
            return;
        }
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                int locationType = amapLocation.getLocationType();
                cityCode = amapLocation.getCityCode();
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();

                tvAddress.setText(amapLocation.getPoiName());

                // With an empty city code the fields and address label are still updated, but
                // nothing is saved to UserManager and no search runs.
                if (!StringUtils.isEmpty(cityCode)) {

                    UserLocation userLocation = new UserLocation();
                    userLocation.setAddress(amapLocation.getAddress());
                    userLocation.setCityCode(cityCode);
                    userLocation.setRefreshTime(System.currentTimeMillis());
                    userLocation.setLatLng(new LatLng(latitude, longitude, false));

                    Log.d( "位置 updateLocation onLocationChanged");
                    UserManager.getInstance().updateLocation(userLocation);

                    refreshSearch();
                }

            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                int errorCode = amapLocation.getErrorCode();
                String errorInfo = amapLocation.getErrorInfo();
                android.util.Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Drops refreshes while finishing or before initMvcHelp, otherwise gives the existing data
     * source a request rebuilt from current state and reloads from the first page.
     */
    private void refreshSearch() {
        if (isFinishing()) {
            return;
        }
        if (mvcHelper == null) {
            return;
        }
        StoreSearchResultDataSource dataSource = (StoreSearchResultDataSource) mvcHelper.getDataSource();
        dataSource.setWlStoreRequest(getRequest());
        mvcHelper.refresh();
    }

    @Override
    public ILoadViewFactory createLoadView() {
        // Load views for the list, built with the image shown when a search has no results.
        return new SearchStoreLoadView(com.cydavan.mall.R.mipmap.no_search);
    }


    /**
     * Receives RequestLocation events from EventBus and treats their location like any other fix.
     */
    @Subscribe
    public void onLocation(RequestLocation requestLocation) {
        onLocationUpdate(requestLocation.getaMapLocation());
    }

    @Override
    public void onCategoryNotify(List<CategoryEntity> categories) {

    }

    /**
     * Shared handler for the cached fix and event-bus fixes; error code 0 is success, and a null
     * location is ignored.
     */
    public void onLocationUpdate(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                int locationType = amapLocation.getLocationType();
                cityCode = amapLocation.getCityCode();
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();

                tvAddress.setText(amapLocation.getPoiName());

                if (!StringUtils.isEmpty(cityCode)) {

                    UserLocation userLocation = new UserLocation();
                    userLocation.setAddress(amapLocation.getAddress());
                    userLocation.setCityCode(cityCode);
                    userLocation.setRefreshTime(System.currentTimeMillis());
                    userLocation.setLatLng(new LatLng(latitude, longitude, false));

                    Log.d("位置 updateLocation onLocationUpdate");
                    UserManager.getInstance().updateLocation(userLocation);
                    // Runs only when the city code is non-empty; during startup it returns early
                    // because the helper does not exist yet.
                    refreshSearch();
                }

            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                int errorCode = amapLocation.getErrorCode();
                String errorInfo = amapLocation.getErrorInfo();
                android.util.Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every return to this screen, not only the first one.
        LeaveRecordUtils.saveLeaveRecord(1);
    }
}
