// Stand-in for the AMap 3D map SDK (its map needs native libraries, not loadable on the JVM): a plain View showing its
// AMap as a light background with a dot per marker, placed by Web Mercator projection around the camera. A tap reports
// the point under the finger to the map's click listener. The camera is kept across onSaveInstanceState/onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends View {

    private static final String STATE_LAT = "amap.camera.lat";
    private static final String STATE_LNG = "amap.camera.lng";
    private static final String STATE_ZOOM = "amap.camera.zoom";
    /** world width in dp at zoom 0 */
    private static final double TILE_SIZE = 256;

    private final AMap map = new AMap(this);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.useContext(context);
        markerPaint.setColor(Color.RED);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xE6));
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Puts back the camera saved by onSaveInstanceState, if any.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ZOOM)) {
            map.moveTo(new CameraPosition(new LatLng(savedInstanceState.getDouble(STATE_LAT),
                    savedInstanceState.getDouble(STATE_LNG), false), savedInstanceState.getFloat(STATE_ZOOM)));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble(STATE_LAT, camera.target.latitude);
        outState.putDouble(STATE_LNG, camera.target.longitude);
        outState.putFloat(STATE_ZOOM, camera.zoom);
    }

    /** Nothing runs in the background here, so there is nothing to resume, pause or free. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = 5 * getResources().getDisplayMetrics().density;
        for (Marker marker : map.getMarkers()) {
            LatLng p = marker.getPosition();
            if (p != null) {
                canvas.drawCircle((float) screenX(p), (float) screenY(p), radius, markerPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.click(pointAt(event.getX(), event.getY()));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private double worldSize() {
        return TILE_SIZE * getResources().getDisplayMetrics().density * Math.pow(2, map.getCameraPosition().zoom);
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize();
    }

    private double worldY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    private double screenX(LatLng p) {
        return getWidth() / 2.0 + worldX(p.longitude) - worldX(map.getCameraPosition().target.longitude);
    }

    private double screenY(LatLng p) {
        return getHeight() / 2.0 + worldY(p.latitude) - worldY(map.getCameraPosition().target.latitude);
    }

    private LatLng pointAt(float x, float y) {
        LatLng target = map.getCameraPosition().target;
        double wx = worldX(target.longitude) + x - getWidth() / 2.0;
        double wy = worldY(target.latitude) + y - getHeight() / 2.0;
        double longitude = wx / worldSize() * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / worldSize()))));
        return new LatLng(latitude, longitude);
    }
}
