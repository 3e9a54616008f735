/*
 * Shows a store on an AMap map. It reads a StoreAddressEntity from the "data" extra for the title
 * and position. It adds a marker with a custom icon, titled with the address plus the distance
 * from the user's stored location when one exists, and zooms the camera onto it. Each activity
 * lifecycle callback is forwarded to the MapView, as the map SDK requires.
 */
package com.cydavan.mall.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.entity.StoreAddressEntity;
import com.cydavan.mall.entity.UserLocation;
import com.cydavan.mall.util.UserManager;

public class StoreAddressActivity extends BaseActivity {


    private AMap aMap;

    @BindView(R.id.map_view)
    MapView mapView;

    @Override
    protected int setLayout() {

        return R.layout.activity_store_address;
    }

    @Override
    protected String setTitle() {
        // The parcelable is read here for the title and again in initViewAndData for the position.
        StoreAddressEntity entity = getIntent().getParcelableExtra("data");
        return entity.getStoreName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();//重新绘制加载地图
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }


    @Override
    protected void initViewAndData() {
        StoreAddressEntity entity = getIntent().getParcelableExtra("data");

        aMap = mapView.getMap();

        LatLng latLng = new LatLng(entity.getLatitude(), entity.getLongtide(), false);


        // The distance line is added only when UserManager has a location; otherwise the marker
        // title is just the address.
        Bitmap bmTarget = BitmapFactory.decodeResource(getResources(), R.mipmap.jgmap);
        UserLocation location = UserManager.getInstance().getLocation();
        StringBuilder sbText = new StringBuilder();
        sbText.append(entity.getAddress());
        if (location != null) {
            float distance = AMapUtils.calculateLineDistance(latLng, location.getLatLng());
            String strDistance;
            // Above 1000 m it shows kilometres with two decimals, so 2345.6 becomes "2.35km".
            // Otherwise it prints the raw float, so 850 becomes "850.0m". The format uses the
            // default locale.
            if (distance > 1000) {
                strDistance = String.format("%.2f", distance / 1000) + "km";
            } else
                strDistance = distance + "m";
            sbText.append("\n");
            sbText.append("距您:");
            sbText.append(strDistance);
        }


        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(bmTarget))
                .position(latLng)
                .title(sbText.toString())
                .draggable(false);
        aMap.addMarker(markerOptions);

        // Animates to the store at zoom level 15.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }


}
