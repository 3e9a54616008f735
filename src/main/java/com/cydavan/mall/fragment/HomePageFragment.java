/*
 * Shows the home page: a pull-to-refresh, auto-paging list of stores whose search request is built
 * from the user location stored in UserManager. The location can change in three ways: a city
 * picked in the city picker (resolved to coordinates by an asynchronous geocode), a place returned
 * from the map screen in onActivityResult, or a location fix posted on EventBus. Each path writes
 * the new location to UserManager first and then calls refreshSearch, which rebuilds the request
 * from that stored value and reloads the list. On start it also asks the server for the latest app
 * version and may offer an update dialog.
 */
package com.cydavan.mall.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.StringUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.example.zhouwei.library.CustomPopWindow;
import com.orhanobut.hawk.Hawk;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.AddressMapActivity;
import com.cydavan.mall.activity.FaXianXinDianActivity;
import com.cydavan.mall.activity.SearchActivity;
import com.cydavan.mall.adapter.HomePageAdapter;
import com.cydavan.mall.base.BaseFragment;
import com.cydavan.mall.custom.citypicker.CityPicker;
import com.cydavan.mall.custom.citypicker.adapter.OnPickListener;
import com.cydavan.mall.custom.citypicker.model.City;
import com.cydavan.mall.custom.citypicker.model.LocatedCity;
import com.cydavan.mall.entity.UserLocation;
import com.cydavan.mall.entity.event.RequestLocation;
import com.cydavan.mall.entity.page.Page;
import com.cydavan.mall.entity.request.WlStoreRequest;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.model.dataSource.HomePageDataSource;
import com.cydavan.mall.util.DictManager;
import com.cydavan.mall.util.T;
import com.cydavan.mall.util.UIUtil;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.view.BookMainActivity;
import com.cydavan.mall.widget.dialog.AlertDialog;
import com.cydavan.mall.widget.listview.BaseLoadView;
import com.cydavan.mall.widget.listview.MVCSwipeRefreshHelper;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */
public class HomePageFragment extends BaseFragment implements GeocodeSearch.OnGeocodeSearchListener {


    private static final int REQUEST_LOCATION = 1;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.vv)
    View vv;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    private CityPicker cityPicker;
    private GeocodeSearch geocoderSearch;
    private CustomPopWindow popAdd;
    /**
     * Built in initViewAndData; refreshSearch and onDestroy depend on it, so neither may run
     * before the fragment's views and data are set up.
     */
    private MVCHelper<List<Page>> mvcHelper;
    private HomePageDataSource homePageDataSource;

    /**
     * 初始化View与数据
     */
    @Override
    protected void initViewAndData() {
        ILoadViewFactory loadViewFactory = createLoadView();
        // The load and load-more views both come from createLoadView, so the empty state shows the
        // hint from getNoDataHint.
        mvcHelper = new MVCSwipeRefreshHelper<List<Page>>(mSwipeRefreshLayout, loadViewFactory.madeLoadView(), loadViewFactory.madeLoadMoreView());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The first request uses whatever location is stored at this moment; later location
        // changes reach the data source only through refreshSearch.
        homePageDataSource = new HomePageDataSource(getRequest());
        mvcHelper.setDataSource(homePageDataSource);
        mvcHelper.setAdapter(new HomePageAdapter(getActivity()));
        mvcHelper.setAutoLoadMore(true);
        // Registers for RequestLocation events handled in onLocation; this is undone in onDestroy.
        EventBus.getDefault().register(this);
        mvcHelper.refresh();
        getNewVersion();
    }

    /**获取新版本*/
    private void getNewVersion() {
        HttpApiModel model=new HttpApiModel();
        model.viewAppVersion(new OnModelCallback<Map>() {
            @Override
            public void doSuccess(Map newAppVersion) {
                // The callback can arrive after the fragment has been detached, when there is no
                // context for a dialog.
                if (getContext() == null) return;
                //No new version
                if (Integer.parseInt(newAppVersion.get("version").toString())<= Integer.parseInt(Util.getAppVersionCode(getContext())))return;
                // A version the user chose to skip is stored under "waitUpdateVersion" by the
                // dialog's negative button. For example, with server version 12 and installed
                // version 10, a stored "12" suppresses the dialog, while "11" or no stored value
                // (read as "0") lets it show.
                if (Integer.parseInt(newAppVersion.get("version").toString())<= Integer.parseInt(Hawk.get("waitUpdateVersion")!=null?(String) Hawk.get("waitUpdateVersion"):"0"))return;
                //Prompt for updates
                showConfirmDialog(newAppVersion);
            }

            @Override
            public void doFailed(String result) {

            }
        });
    }

    private  void showConfirmDialog(final Map newAppVersion) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dia, int which) {
                // Tapping update opens the server's download link in a browser through UIUtil
                // rather than downloading inside the app.
                String url = newAppVersion.get("downloadLink").toString();
                if (url != null) {
                    UIUtil.openWebURL2(getContext(), url);
                }
            }
        });
        dialog.setNegativeButton("跳过此版本", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dia, int which) {
                //Save No update
                Hawk.put("waitUpdateVersion",newAppVersion.get("version").toString());
            }
        });
        dialog.setTitle("有新的版本");
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_service, null, false);
        dialog.setContentView(view);
        AlertDialog alert = dialog.create();

        final TextView tvMsg = view.findViewById(R.id.message);
        tvMsg.setVisibility(View.VISIBLE);
        // Builds the message from the map's "vname", "version", "description", "updateTime" and
        // "appSize" entries; "updateTime" must parse as a long before it is formatted.
        tvMsg.setText("版本名称："+newAppVersion.get("vname") + "\n版本号："+ newAppVersion.get("version") + "\n更新内容：" + newAppVersion.get("description") + "\n发布日期："+ Util.secondeToTime(Long.parseLong(newAppVersion.get("updateTime").toString()),"yyyy-MM-dd HH:mm:ss")+ "\n文件大小："+ newAppVersion.get("appSize")+"MB");
        tvMsg.setGravity(Gravity.LEFT);
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        alert.setCancelable(true);
        alert.show();
    }

    /**
     * 搜索条件
     */
    private WlStoreRequest getRequest() {
        WlStoreRequest.ObjBean searchObj = new WlStoreRequest.ObjBean();
        UserLocation location = UserManager.getInstance().getLocation();
        // With no stored location the request carries no city code or coordinates, only the two
        // fields below.
        if (location != null) {
            String cityCode = location.getCityCode();
            LatLng latLng = location.getLatLng();
            searchObj.setCityCode(cityCode);
            searchObj.setLatitude(latLng.latitude);
            searchObj.setLongitude(latLng.longitude);
        }
        // These two fields are set to -1 whether or not a location is known.
        searchObj.setStoreStatus(-1);
        searchObj.setClaim(-1);

        WlStoreRequest request = new WlStoreRequest();
        request.setObj(searchObj);
        return request;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.tv_address, R.id.tv_search, R.id.iv_add})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                showCityPicker();
                break;
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_add:
                showPopAdd();
                break;
        }
    }

    /**
     * Creates a new picker on each tap and keeps it in cityPicker, which onActivityResult and
     * onLocation later update with the located city.
     */
    private void showCityPicker() {
        cityPicker = CityPicker.from(getActivity())
                .enableAnimation(true)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        tvAddress.setText(data.getName());
                        String city = data.getName();
                        String cityCode = data.getCode();
                        // Forward-geocodes the picked city name within its city code; the answer
                        // arrives asynchronously in onGeocodeSearched, which stores the location
                        // and refreshes the list.
                        GeocodeQuery query = new GeocodeQuery(city, cityCode);
                        geocoderSearch = new GeocodeSearch(getActivity());
                        /** 设置监听*/
                        geocoderSearch.setOnGeocodeSearchListener(HomePageFragment.this);
                        /** 地址信息, 调用异步查询接口*/
                        geocoderSearch.getFromLocationNameAsyn(query);
                    }

                    @Override
                    public void onLocate() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
        UserLocation userLocation = UserManager.getInstance().getLocation();
        if (userLocation != null) {
            // The stored city is offered as the picker's located entry, using the city name for
            // both display fields.
            LocatedCity lastLocation = new LocatedCity(userLocation.getCityName(), userLocation.getCityName(), userLocation.getCityCode());
            cityPicker.setLocatedCity(lastLocation);
        }
        cityPicker.show();

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // On a failed search or an empty result the stored location and the list are left
        // unchanged, although tvAddress already shows the picked city.
        if (i != AMapException.CODE_AMAP_SUCCESS || geocodeResult == null
                || geocodeResult.getGeocodeAddressList() == null || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        UserLocation userLocation = UserManager.getInstance().getLocation();
        if (userLocation == null) {
            userLocation = new UserLocation();
        }
        // getCity returns the city code and getLocationName returns the city name, matching how
        // the query was built in showCityPicker. A new location is used when none is stored.
        userLocation.setCityCode(geocodeResult.getGeocodeQuery().getCity());
        userLocation.setCityName(geocodeResult.getGeocodeQuery().getLocationName());
        // Only the first geocode match is used for the coordinates.
        userLocation.setLatLng(new LatLng(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude(), geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude(), false));
        UserManager.getInstance().updateLocation(userLocation);
        refreshSearch();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCATION) {
            // Two result codes are handled: a chosen POI and a chosen input tip; any other result
            // code does nothing.
            if (resultCode == AddressMapActivity.REUSLT_POI) {
                // A picked POI replaces the stored location with a fresh one that has no city name.
                PoiItem poiItem = data.getParcelableExtra("PoiItem");
                String cityCode = poiItem.getCityCode();
                double lat = poiItem.getLatLonPoint().getLatitude();
                double lng = poiItem.getLatLonPoint().getLongitude();
                tvAddress.setText(poiItem.getTitle());
                UserLocation userLocation = new UserLocation();
                userLocation.setAddress(poiItem.getTitle());
                userLocation.setCityCode(cityCode);
                userLocation.setRefreshTime(System.currentTimeMillis());
                userLocation.setLatLng(new LatLng(lat, lng, false));
                UserManager.getInstance().updateLocation(userLocation);
                cityPicker.setLocatedCity(new LocatedCity(userLocation.getCityName(), "", userLocation.getCityCode()));
                refreshSearch();
            } else if (resultCode == AddressMapActivity.REUSLT_TIP) {
                Tip inputTip = data.getParcelableExtra("Tip");
                double lat = inputTip.getPoint().getLatitude();
                double lng = inputTip.getPoint().getLongitude();
                tvAddress.setText(inputTip.getName());
                UserLocation userLocation = new UserLocation();
                // A tip keeps the stored location object, so its city code and city name survive
                // and only address, time and coordinates change; with nothing stored a new
                // location without a city is saved.
                UserLocation lastUser = UserManager.getInstance().getLocation();
                if (lastUser != null) {
                    userLocation = lastUser;
                }
                userLocation.setAddress(inputTip.getName());
                userLocation.setRefreshTime(System.currentTimeMillis());
                userLocation.setLatLng(new LatLng(lat, lng, false));
                UserManager.getInstance().updateLocation(userLocation);
                refreshSearch();
            }
        }
    }

    private void refreshSearch() {
        // getRequest reads UserManager, so the new location must be stored before this call for
        // the reload to use it.
        homePageDataSource.setWlStoreRequest(getRequest());
        mvcHelper.refresh();
    }

    /**
     * 显示popupwindow
     */
    private void showPopAdd() {
        // The plus icon acts as a toggle: a second tap while the popup is showing closes it and
        // restores the icon.
        if (popAdd != null && popAdd.getPopupWindow().isShowing()) {
            popAdd.dissmiss();
            ivAdd.setImageResource(R.mipmap.add);
        } else {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_home, null);
            contentView.findViewById(R.id.add_friend).setOnClickListener(v -> {
                startActivity(new Intent(getContext(), BookMainActivity.class));
                popAdd.dissmiss();

            });
            contentView.findViewById(R.id.add_group).setOnClickListener(v -> {
                // When the user is not logged in, the popup stays open and nothing is started.
                if (UserManager.checkLogin(getContext())) {
                    startActivity(new Intent(getContext(), FaXianXinDianActivity.class));
                    popAdd.dissmiss();
                }
            });
            contentView.findViewById(R.id.manager_group).setOnClickListener(v -> {
                popAdd.dissmiss();
                Uri uri = Uri.parse(DictManager.getCooperationUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            });
            popAdd = new CustomPopWindow.PopupWindowBuilder(getContext())
                    .setView(contentView)
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .setOutsideTouchable(true)
                    .setBgDarkAlpha(0.7f) // 控制亮度
                    .create();
            // Also restores the plus icon when the popup closes by an outside touch, which does
            // not go through showPopAdd.
            popAdd.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popAdd.dissmiss();
                    ivAdd.setImageResource(R.mipmap.add);
                }
            });
            // The popup is anchored below ivAdd, shifted 20 left and 20 down, and the icon
            // switches to the close image while it is open.
            popAdd.showAsDropDown(ivAdd, -20, 20);
            ivAdd.setImageResource(R.mipmap.cha);
        }
    }


    @Override
    public ILoadViewFactory createLoadView() {
        return new BaseLoadView(getNoDataHint());
    }

    @Override
    public String getNoDataHint() {
        return "暂无数据";
    }

    /**
     * Receives location fixes posted on EventBus while the fragment is registered.
     */
    @Subscribe
    public void onLocation(RequestLocation requestLocation) {
        AMapLocation aMapLocation = requestLocation.getaMapLocation();
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                int locationType = aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                String cityCode = aMapLocation.getCityCode();//城市编码
                double lat = aMapLocation.getLatitude();//纬度
                double lng = aMapLocation.getLongitude();//经度
                // The address text is updated from any successful fix, even one without a city
                // code.
                tvAddress.setText(aMapLocation.getCity());
                // Only a fix with a non-empty city code replaces the stored location and reloads
                // the list.
                if (!StringUtils.isEmpty(cityCode)) {
                    UserLocation userLocation = new UserLocation();
                    userLocation.setAddress(aMapLocation.getAddress());
                    userLocation.setCityCode(cityCode);
                    userLocation.setCityName(aMapLocation.getCity());
                    userLocation.setRefreshTime(System.currentTimeMillis());
                    userLocation.setLatLng(new LatLng(lat, lng, false));
                    UserManager.getInstance().updateLocation(userLocation);
                    LocatedCity city = new LocatedCity(userLocation.getCityName(), userLocation.getCityName(), userLocation.getCityCode());
                    // cityPicker is null until the user has opened the picker at least once.
                    if (cityPicker != null) {
                        cityPicker.setLocatedCity(city);
                    }
                    refreshSearch();
                }
            } else {
                //显示失败信息
                int errCode = aMapLocation.getErrorCode();
                String errorInfo = aMapLocation.getErrorInfo();
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // Error code 12 is the one answered with a toast asking the user to enable
                // location permission; every failure is logged.
                if (errCode == 12) {
                    T.showToast(getContext(), "缺少定位权限,请到设置中开启");
                }
            }
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViewAndData so no location events reach a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        mvcHelper.destory();
    }
}
