/*
 * Lets the user pick an address on a map and returns the chosen point of interest to the caller.
 * Each camera move runs a nearby POI search around the map centre, and its results fill the lower
 * list. Typing in the search box requests input tips for the user's city; they appear in a second
 * list that moves the camera when tapped. A location client reports positions every two seconds:
 * the first fix centres the map once, and later fixes only update the coordinates used by the
 * locate button. Choosing a nearby result finishes with result code REUSLT_POI and the item in the
 * PoiItem extra.
 */
package com.cydavan.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.Address2Adapter;
import com.cydavan.mall.adapter.AddressAdapter;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.util.UserManager;

import java.util.List;

public class AddressMapActivity extends BaseActivity implements AMapLocationListener,
        Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {
    private static final String TAG = "AddressMapActivity";
    @BindView(R.id.map)
    MapView map;

    AMap aMap;
    @BindView(R.id.rv_address_result)
    RecyclerView rvAddressResult;

    /**
     * Set on the first successful fix so the camera is centred automatically only once; later
     * fixes don't pull the map away from where the user panned.
     */
    private boolean flag = false;

    /**
     * Last known position; both stay 0 until a fix arrives, and the locate button treats that as
     * having no position.
     */
    private double latitude = 0;
    private double longitude = 0;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Address2Adapter addressSerachAdapter;

    private AddressAdapter addressAdapter;

    /**
     * Result codes sent back through setResult; only REUSLT_POI is used in this class.
     */
    public static final int REUSLT_TIP = 3;
    public static final int REUSLT_POI = 4;


    private PoiSearch poiSearch;
    private PoiSearch.Query query;

    public AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;

    /**
     * Keyword for the nearby POI query; the area is narrowed by the bound set on each camera move.
     */
    private String keyWord = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after super.onCreate, so they must already be bound when
        // it returns.
        super.onCreate(savedInstanceState);
        addressAdapter = new AddressAdapter(this);
        addressSerachAdapter = new Address2Adapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvAddressResult.setLayoutManager(layoutManager);
        rvAddressResult.setAdapter(addressAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager2);
        recyclerView.setAdapter(addressSerachAdapter);

        // The MapView gets onCreate before getMap is used; onResume, onPause and onDestroy below
        // forward the rest of its lifecycle.
        map.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = map.getMap();
        }
        UiSettings mUiSettings = aMap.getUiSettings();//实例化UiSettings类
        mUiSettings.setMyLocationButtonEnabled(false);//不显示默认的定位按钮
        mUiSettings.setScaleControlsEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);
        aMap.setMyLocationEnabled(false);// 不显示定位蓝点

        query = new PoiSearch.Query(keyWord, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        // If PoiSearch cannot be built, the error is only logged and poiSearch stays null. The
        // camera listener then returns at once, so the nearby list stays empty.
        try {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
        } catch (Exception e) {
            Log.i("AMap", "AddressMapActivity onCreate" + e);
        }

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (poiSearch == null) {
                    return;
                }
                // Searches within 1000 metres of the camera target. This runs in onCameraChange
                // rather than onCameraChangeFinish, so one drag can start several asynchronous
                // searches, and their results arrive in onPoiSearched.
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 1000));

                poiSearch.searchPOIAsyn();
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });

        // Tapping a nearby result hands the item back to the caller and closes the screen.
        addressAdapter.setOnClickListenr(poiItem -> {
            Intent intent = new Intent();
            intent.putExtra("PoiItem", poiItem);
            setResult(REUSLT_POI, intent);
            finish();
        });

        addressSerachAdapter.setOnClickListenr(tip -> {
            // The tip list is hidden on every tap. The camera moves, at zoom 15, only when the tip
            // carries coordinates, and that move triggers a new nearby search.
            recyclerView.setVisibility(View.GONE);
            if (tip != null) {
                LatLonPoint latLonPoint = tip.getPoint();
                if (latLonPoint != null)
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(
                                    latLonPoint.getLatitude(), latLonPoint.getLongitude(),
                                    false), 15f));
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i(TAG, "beforeTextChanged: " + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(TAG, "onTextChanged: " + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i(TAG, "afterTextChanged: " + s);
                String newText = s.toString().trim();
                // Tips are scoped to the city of the user's stored location. Every edit, including
                // one that leaves the box empty after trimming, sends a new asynchronous request
                // that is answered in onGetInputtips.
                String city = UserManager.getInstance().getLocation().getCityName();
                InputtipsQuery inputQuery = new InputtipsQuery(newText, city);
                Inputtips inputTips = new Inputtips(AddressMapActivity.this, inputQuery);
                inputTips.setInputtipsListener(AddressMapActivity.this);
                inputTips.requestInputtipsAsyn();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped and released before the map is destroyed; it is null when
        // initViewAndData returned early.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        map.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (poiResult == null) {
            return;
        }
        List<PoiItem> list = poiResult.getPois();
        // A null result is ignored; otherwise its POI list goes to the nearby adapter.
        addressAdapter.refreshData(list);

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {

        // The tip overlay shows only when there is at least one tip; an empty or null list hides
        // it.
        if (list != null && list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            addressSerachAdapter.refreshData(list);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initViewAndData() {
        // Privacy consent is recorded before the location client is constructed. If construction
        // throws, the method returns and no location updates are requested.
        AMapLocationClient.updatePrivacyShow(this, true,true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        try {
            mlocationClient = new AMapLocationClient(this);
        }catch (Exception e){
            Log.i("AMap", "AddressMapActivity initViewAndData" + e);
            return;
        }
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);//设置定位监听

        // High-accuracy mode with a 2000 ms interval keeps delivering fixes to onLocationChanged
        // until onDestroy stops the client.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mLocationOption.setInterval(2000);//设置定位间隔
        mlocationClient.setLocationOption(mLocationOption);//给定位客户端对象设置定位参数

        mlocationClient.startLocation();//启动定位

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 marks a successful fix; any other value is only logged and leaves
            // the stored coordinates unchanged.
            if (aMapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();// 获取当前定位结果来源
                latitude = aMapLocation.getLatitude();// 获取纬度
                longitude = aMapLocation.getLongitude();// 获取经度
                aMapLocation.getAccuracy();// 获取精度信息
                if (!flag) {
                    flag = true;
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(
                                    latitude, longitude,
                                    false), 15f));
                }
            } else {
                // 显示错误信息ErrCode是错误码，errInfo是错误信息
                int errorCode = aMapLocation.getErrorCode();
                String errorInfo = aMapLocation.getErrorInfo();
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_map_address;
    }


    @Override
    protected String setTitle() {
        return null;
    }


    @OnClick({R.id.iv_local})
    public void onViewClicked() {
        // Does nothing until a fix has set both coordinates; a position whose latitude or
        // longitude is exactly 0 also counts as no fix.
        if (latitude != 0 && longitude != 0)
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(
                            latitude, longitude,
                            false), 15f));
    }
}
