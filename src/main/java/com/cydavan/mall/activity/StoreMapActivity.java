/*
 * Shows a map screen for picking a location and a paged store list for it. onCreate first builds
 * the map and a suggestion list fed by Inputtips queries as the user types. It then sets up an
 * MVCHelper list over a WlStoreRequest, taken from the intent or built from the user's saved
 * location, and finally starts periodic location updates. Picking a suggestion moves the camera,
 * rewrites the request's city code and coordinates, and refreshes the list from page one. Tapping
 * the map returns the chosen point as a Tip result and finishes. The first successful fix adds a
 * marker and centres the camera; the locate button re-centres on the latest fix.
 */
package com.cydavan.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.Address2Adapter;
import com.cydavan.mall.adapter.MapJiGouAdapter;
import com.cydavan.mall.adapter.MapJiGouAdapter2;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.custom.citypicker.model.City;
import com.cydavan.mall.entity.UserLocation;
import com.cydavan.mall.entity.WlStoreListEntity;
import com.cydavan.mall.entity.request.WlStoreRequest;
import com.cydavan.mall.model.dataSource.JiGouMapDataSource;
import com.cydavan.mall.util.CityLoader;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.widget.listview.BaseLoadView;
import com.cydavan.mall.widget.listview.MVCSwipeRefreshHelper;

import java.util.List;

public class StoreMapActivity extends BaseActivity implements AMapLocationListener, Inputtips.InputtipsListener,
    PoiSearch.OnPoiSearchListener {
  private static final String TAG = "JiGouMapActivity";
  private Marker marker;//定位雷达小图标
  private MarkerOptions markerOption;
  private boolean flag = false;//首次定位时添加定位雷达小图标的标识
  /**
   * Most recently picked suggestion. A map tap reuses this object with its position overwritten,
   * so its other fields go back in the result.
   */
  private Tip lastTip;
  @BindView(R.id.et_search)
  EditText etSearch;
  private Address2Adapter address2Adapter;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.map)
  MapView map;
  private AMap aMap;
  //mLocationOption是AMapLocationClientOption对象，其是地位的参数配置类，详细可阅读api文档
  public AMapLocationClientOption mLocationOption = null;
//声明AMapLocationClient类对象
  public AMapLocationClient mlocationClient;
  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;


  /**
   * Created in initListView and destroyed in onDestroy. Its data source was given the same
   * wlStoreRequest object, and the suggestion handler mutates that object in place before calling
   * refresh.
   */
  private MVCHelper<List<WlStoreListEntity>> mvcHelper;
  private MapJiGouAdapter mapJiGouAdapter;
  private PoiSearch.Query query;// Poi查询条件类
  private PoiSearch poiSearch;// POI搜索
  /**
   * Comes from the "data" intent extra, or is built in initListView when that extra is absent; it
   * is non-null once initListView has run.
   */
  private WlStoreRequest wlStoreRequest;

  @Override
  protected void initViewAndData() {
  }

  @Override
  protected int setLayout() {
    return R.layout.activity_ji_gou_map;
  }

  /**
   * Coordinates of the last successful fix. A value of zero in either one counts as having no fix
   * for onViewClicked.
   */
  private double latitude = 0;
  private double longitude = 0;
  private String keyWord = "";

  @Override
  protected String setTitle() {
    return null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The suggestion adapter is attached before any text listener exists, so the first Inputtips
    // result always has a list to fill.
    address2Adapter = new Address2Adapter(this);
    LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(address2Adapter);
    map.onCreate(savedInstanceState);// 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。
    if (aMap == null) {
      aMap = map.getMap();
    }
    // Built-in controls and the map's own location layer are turned off; positioning comes from
    // the location client started in initLocation instead.
    UiSettings uiSettings = aMap.getUiSettings();
    uiSettings.setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
    uiSettings.setScaleControlsEnabled(false);// 设置比例尺
    uiSettings.setZoomControlsEnabled(false);// 设置缩放按钮是否显示
    uiSettings.setRotateGesturesEnabled(false);// 禁止使用旋转手势
    uiSettings.setTiltGesturesEnabled(false);// 禁止使用俯视
    aMap.setMyLocationEnabled(false);// 禁止使用定位
    // 按关键字构造POI查询条件
    query = new PoiSearch.Query(keyWord, "",
        "");
    // If PoiSearch cannot be built, camera moves start no search, but the listeners, the store
    // list and location updates below are still set up.
    try {
      poiSearch = new PoiSearch(this, query);// 初始化poisearch对象
      poiSearch.setOnPoiSearchListener(this);// 设置回调数据的监听器

    } catch (Exception e) {
      Log.i("AMap", "StoreMapActivity onCreate" + e);
    }
    aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
      @Override
      public void onCameraChange(CameraPosition cameraPosition) {
        if (poiSearch == null) {
          return;
        }
        // Each camera move re-centres a 1000 m radius search on the new camera target and fires an
        // asynchronous search whose results arrive in onPoiSearched.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(cameraPosition.target.latitude,
            cameraPosition.target.longitude), 1000));// 设置周边搜索的中心点以及半径
        poiSearch.searchPOIAsyn();// 异步搜索
      }

      @Override
      public void onCameraChangeFinish(CameraPosition cameraPosition) {

      }
    });
    aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
      @Override
      public void onMapClick(LatLng point) {
        // Returns RESULT_OK with a "Tip" extra. That Tip is either the last picked suggestion with
        // its position replaced by the tapped point, or a new Tip holding only that point.
        Tip tip = new Tip();
        if (lastTip != null) {
          tip = lastTip;
        }
        tip.setPostion(new LatLonPoint(point.latitude, point.longitude));
        Intent intent = new Intent();
        intent.putExtra("Tip", tip);
        setResult(Activity.RESULT_OK, intent);
        finish();
      }
    });
    address2Adapter.setOnClickListenr(new Address2Adapter.OnClickListenr() {
      @Override
      public void OnItemClick(Tip tip) {
        lastTip = tip;
        // The list is hidden and the tip remembered even when it has no point; only a tip with a
        // point moves the camera and reloads stores.
        recyclerView.setVisibility(View.GONE);
        LatLonPoint latLonPoint = tip.getPoint();
        if (latLonPoint != null) {
          aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(),
              latLonPoint.getLongitude(), false), 15));
          if (wlStoreRequest != null) {
            WlStoreRequest.ObjBean reqObj = wlStoreRequest.getObj();
            String adcode = tip.getAdcode();
            // 区县级编码转为所属城市编码
            if (adcode.length() == 6) {
              adcode = adcode.substring(0, 4) + "00";
            }
            City city = CityLoader.getCityByAdCode(adcode);
            // If no city matches, the request keeps its previous city code but still takes the new
            // coordinates.
            if (city != null) {
              reqObj.setCityCode(city.getCode());
            }
            reqObj.setLatitude(latLonPoint.getLatitude());
            reqObj.setLongitude(latLonPoint.getLongitude());
            // Page and row count are reset before refresh so the reload starts from the first page
            // of 10 for the new location.
            wlStoreRequest.setPage(1);
            wlStoreRequest.setRows(10);
            mvcHelper.refresh();
          }
        }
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
        // Each edit starts a new asynchronous suggestion query for the trimmed text, scoped to the
        // city of the user's stored location. Results come back through onGetInputtips.
        String newText = s.toString().trim();
        String city = UserManager.getInstance().getLocation().getCityName();
        InputtipsQuery inputQuery = new InputtipsQuery(newText, city);
        Inputtips inputTips = new Inputtips(StoreMapActivity.this, inputQuery);
        inputTips.setInputtipsListener(StoreMapActivity.this);
        inputTips.requestInputtipsAsyn();
      }
    });
    // Read after the listeners are set and before initListView, which builds a default request
    // only when this extra is missing.
    wlStoreRequest = (WlStoreRequest) getIntent().getSerializableExtra("data");
    if (wlStoreRequest != null && wlStoreRequest.getObj() != null) {
      Log.d("tttttt", "" + wlStoreRequest.getObj().getCityCode());
    }
    // initListView runs first so that wlStoreRequest is settled before initLocation reads it to
    // place the camera.
    initListView();
    initLocation();
  }

  private void initLocation() {
    // The AMap SDK requires privacy consent to be recorded before a location client is created.
    // Here it is recorded as shown and agreed unconditionally.
    AMapLocationClient.updatePrivacyShow(this, true, true);//隐私政策
    AMapLocationClient.updatePrivacyAgree(this, true);//隐私政策
    //初始化定位

    try {

      // If construction fails, the method returns and leaves mlocationClient null, which onDestroy
      // checks before stopping it.
      mlocationClient = new AMapLocationClient(this);
    } catch (Exception e) {
      Log.i("AMap", "StoreMapActivity initLocation:" + e);
      return;
    }

    mLocationOption = new AMapLocationClientOption();

    //设置定位回调监听
    mlocationClient.setLocationListener(this);
    //设置为高精度定位模式
    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    // Interval in milliseconds, so a fix arrives about every 2 seconds while running; only the
    // first success moves the camera.
    mLocationOption.setInterval(2000);
    //给定位客户端对象设置定位参数
    mlocationClient.setLocationOption(mLocationOption);
    // The camera first goes to the request's coordinates; the first successful fix in
    // onLocationChanged then moves it to the device position.
    if (wlStoreRequest != null && wlStoreRequest.getObj() != null) {
      WlStoreRequest.ObjBean reqObj = wlStoreRequest.getObj();
      aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(reqObj.getLatitude(),
          reqObj.getLongitude(), false), 15));
    }
    //启动定位
    mlocationClient.startLocation();
  }


  private void initListView() {
    ILoadViewFactory loadViewFactory = createLoadView();
    // Wraps the swipe-refresh layout with the loading and load-more views from createLoadView.
    mvcHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout, loadViewFactory.madeLoadView(),
        loadViewFactory.madeLoadMoreView());
    // With no request from the caller, a request for page 1 of 10 rows is built. City code and
    // coordinates come from the saved location when one exists; otherwise the ObjBean keeps its
    // defaults.
    if (wlStoreRequest == null) {
      WlStoreRequest.ObjBean reqObj = new WlStoreRequest.ObjBean();
      UserLocation location = UserManager.getInstance().getLocation();
      if (location != null) {
        reqObj.setCityCode(location.getCityCode());
        reqObj.setLatitude(location.getLatLng().latitude);
        reqObj.setLongitude(location.getLatLng().longitude);
      }
      wlStoreRequest = new WlStoreRequest();
      wlStoreRequest.setPage(1);
      wlStoreRequest.setRows(10);
      wlStoreRequest.setObj(reqObj);
    }

    mvcHelper.setDataSource(new JiGouMapDataSource(wlStoreRequest));

    // The adapter takes aMap, which onCreate sets before calling this method.
    mvcHelper.setAdapter(new MapJiGouAdapter2(this, aMap));
    mvcHelper.setAutoLoadMore(true);
    mvcHelper.refresh();
  }

  @Override
  protected void onDestroy() {
    // Stops updates and releases the location client before the map view itself is destroyed.
    if (mlocationClient != null) {
      mlocationClient.stopLocation();
      mlocationClient.onDestroy();
    }
    map.onDestroy();
    super.onDestroy();
    mvcHelper.destory();
  }


  @Override
  public void onGetInputtips(List<Tip> tipList, int rCode) {
    // A null or empty result hides the suggestion list; otherwise the list is shown and its
    // contents replaced by the new tips.
    if (tipList != null && tipList.size() > 0) {
      recyclerView.setVisibility(View.VISIBLE);
      address2Adapter.refreshData(tipList);
    } else {
      recyclerView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onPoiSearched(PoiResult result, int rcode) {
  }

  @Override
  public void onPoiItemSearched(PoiItem item, int rcode) {

  }

  /**
   * 添加定位雷达小图标
   * @param latlng
   */
  private void addMarkersToMap(LatLng latlng){
    // The marker is draggable and uses the location image; addMarker returns the handle kept in
    // marker.
    Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.location);
    markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bMap))
            .position(latlng)
            .draggable(true);
    marker = aMap.addMarker(markerOption);
  }

  public static Bitmap convertViewToBitmap(View view){
    // Measuring with UNSPECIFIED specs lets the view take its natural size. It is then laid out at
    // that size and its drawing cache is returned as the bitmap.
    view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    view.buildDrawingCache();
    return view.getDrawingCache();
  }

  /**
   * 定位监听回调
   * @param aMapLocation
   */
  @Override
  public void onLocationChanged(AMapLocation aMapLocation) {
    // Null results and error codes only log; latitude and longitude keep the previous fix.
    if(aMapLocation != null){
      if(aMapLocation.getErrorCode() == 0){
        //定位成功回调信息，设置相关消息
        aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
        latitude = aMapLocation.getLatitude();//获取纬度
        longitude = aMapLocation.getLongitude();//获取经度
        // flag limits marker creation and the camera jump to the first successful fix; later fixes
        // only update the stored coordinates.
        if(!flag){//首次定位时添加定位雷达小图标并移动视角
          flag = true;
          addMarkersToMap(new LatLng(latitude,longitude,false));
          aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,longitude,false), 15));
        }

      }else {
        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
        Log.e("AmapError","location Error, ErrCode:"
                + aMapLocation.getErrorCode() + ", errInfo:"
                + aMapLocation.getErrorInfo());
      }
    }
  }


  @OnClick(R.id.iv_dw)
  public void onViewClicked() {
    // Does nothing until a fix has set both coordinates to non-zero values.
    if (latitude != 0 && longitude != 0) {
      aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude, false), 15));
    }
  }

  @Override
  public ILoadViewFactory createLoadView() {
    // Supplies the load and load-more views used by initListView, with no_search as the image.
    return new BaseLoadView(R.mipmap.no_search);
  }
}
