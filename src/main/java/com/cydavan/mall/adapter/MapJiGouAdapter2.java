/*
 * Binds store entities to list rows and, each time a page of data arrives, places one map marker
 * per store on the supplied AMap. getView fills in the name, star rating, address, category and a
 * distance label, and opens the store detail screen on tap. notifyDataChangedMore passes the data
 * to the base adapter and then adds markers for the new list. When enableMore is true, it first
 * removes every marker recorded in markerList. If an entity's own distance is below 0.1, both
 * paths compute a straight-line distance from the user's current location instead.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.orhanobut.hawk.Hawk;
import com.solleza.common.widget.RatingBar;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.StoreDetailActivity;
import com.cydavan.mall.entity.UserLocation;
import com.cydavan.mall.entity.WlStoreListEntity;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.widget.listview.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MapJiGouAdapter2 extends BaseListAdapter<WlStoreListEntity> {

    /**
     * Read once, at construction, from the value stored under "location". Later moves of the user
     * do not update it.
     */
    private LatLng latLngMine = ((UserLocation) Hawk.get("location")).getLatLng();
    private AMap aMap;
    /**
     * Markers this adapter has added to aMap. They are kept so that a later call with enableMore
     * set can remove them from the map.
     */
    private List<Marker> markerList;
    /**
     * Decoded lazily on the first notifyDataChangedMore call and kept for later calls.
     */
    private Bitmap bitMapStore;

    public MapJiGouAdapter2(Context context, AMap aMap) {
        super(context);
        this.aMap = aMap;
        markerList = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jigou_map, null);
        }
        TextView tvName = (TextView) getViewCache(convertView, R.id.tv_name);
        RatingBar ratingbar = (RatingBar) getViewCache(convertView, R.id.comment_rating_bar);
        TextView tvAddress = (TextView) getViewCache(convertView, R.id.tv_address);
        TextView tvType = (TextView) getViewCache(convertView, R.id.tv_type);
        TextView tvDistance = (TextView) getViewCache(convertView, R.id.tv_distance);
        // listData is the list held by BaseListAdapter, filled through notifyDataChangedMore.
        final WlStoreListEntity wlStoreListEntity =listData.get(position);
        tvName.setText(wlStoreListEntity.getStoreName());
        ratingbar.setStar(wlStoreListEntity.getStarGrade());
        tvAddress.setText(wlStoreListEntity.getAddress());
        tvType.setText(wlStoreListEntity.getStoreCategoryName());
        float distance = wlStoreListEntity.getDistance();
        // A distance under 0.1 counts as missing. It is replaced by
        // AMapUtils.calculateLineDistance, in metres, between the store's coordinates and the
        // user's current location.
        if (distance < 0.1) {
            distance = AMapUtils.calculateLineDistance(new LatLng(wlStoreListEntity.getLatitude(), wlStoreListEntity.getLongitude(), false), UserManager.getInstance().getLocation().getLatLng());
        }
        String  distanceStr = null;
        // Worked values: 2345 becomes "2.35km", and 850.5 becomes "850.5m". Zero or a negative
        // value leaves distanceStr null, so the distance label shows nothing.
        if (distance > 1000) {
           distanceStr = String.format("%.2f", distance / 1000f) + "km";
        } else if (distance > 0) {
            distanceStr = distance + "m";
        }
        tvDistance.setText(distanceStr);
        // The listener is set again on every bind, so a recycled row opens the store now bound to
        // it rather than an earlier one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreDetailActivity.class);
                intent.putExtra("storeId", wlStoreListEntity.getStoreId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Hands the list to the base adapter, then adds one marker per entry. With enableMore false,
     * earlier markers stay on the map and the new ones are added on top.
     */
    @Override
    public void notifyDataChangedMore(List<WlStoreListEntity> listData, boolean enableMore) {
        super.notifyDataChangedMore(listData, enableMore);
        if (enableMore){
            if (markerList!=null&&markerList.size()>0){
                for (Marker marker:markerList){
                    marker.remove();
                }
                markerList.clear();
            }
        }
        if (bitMapStore == null) {
            bitMapStore = BitmapFactory.decodeResource(context.getResources(), R.mipmap.jgmap);
        }
        Marker marker;
        // Each marker's title is the store address. When a user location is known, a second line
        // gives the distance, formatted as in getView.
        for (WlStoreListEntity storeListEntity : listData) {
            LatLng latLng = new LatLng(storeListEntity.getLatitude(), storeListEntity.getLongitude(), false);
            UserLocation location = UserManager.getInstance().getLocation();
            StringBuilder s = new StringBuilder();
            s.append(storeListEntity.getAddress());
            if (location != null) {
                float distance = storeListEntity.getDistance();
                if (distance < 0.1) {
                    distance = AMapUtils.calculateLineDistance(new LatLng(storeListEntity.getLatitude(), storeListEntity.getLongitude(), false), UserManager.getInstance().getLocation().getLatLng());
                }
                String distanceStr = null;
                if (distance > 1000) {
                    distanceStr = String.format("%.2f", distance / 1000f) + "km";
                } else if (distance > 0) {
                    distanceStr = distance + "m";
                }
                s.append("\n");
                s.append("距您:");
                s.append(distanceStr);
            }
            // The marker icon is drawn from an inflated map_item view showing only the store name.
            View mapItemView = LayoutInflater.from(context).inflate(R.layout.map_item, null);
            ((TextView) mapItemView.findViewById(R.id.tv_store_name)).setText(storeListEntity.getStoreName());
            MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(mapItemView)).position(latLng).title(s.toString()).draggable(false);
            marker = aMap.addMarker(markerOptions);
            // Recorded so that the next load with enableMore set removes this marker.
            markerList.add(marker);
        }

    }


    /**
     * Makes a mutable ARGB_8888 copy of the jgmap icon, because a Canvas can only draw into a
     * mutable bitmap. It then draws pm_val in the launcher_bg colour at 16dp. The x position uses
     * integer division: width 60 and a 5-character string give 30 - 2 = 28.
     */
    protected Bitmap getMyBitmap(String pm_val) {
        Bitmap bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.jgmap).getBitmap();
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight()).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);// 抗锯齿
        paint.setTextSize(DisplayUtil.dp2px(16));
        paint.setColor(context.getResources().getColor(R.color.launcher_bg));
        canvas.drawText(pm_val, bitmap.getWidth() / 2 - pm_val.length() / 2, bitmap.getHeight() + 10, paint);

        return bitmap;

    }


}
