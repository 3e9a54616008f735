// Stand-in for the AMap 3D map SDK (native map, not loadable on the JVM): makes marker icons from bitmaps, views and
// drawable resources.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

public class BitmapDescriptorFactory {

    private static Context context;

    /**
     * Stand-in plumbing (not in the SDK's API): the context whose resources fromResource reads; MapView sets it, as
     * the SDK takes it from the first map.
     */
    public static void useContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    /**
     * Draws the view, at its own wanted size, into a bitmap.
     */
    public static BitmapDescriptor fromView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }

    /**
     * Needs a map to have been created (for the app's resources).
     */
    public static BitmapDescriptor fromResource(int resId) {
        if (context == null) {
            throw new IllegalStateException("no map created yet");
        }
        return new BitmapDescriptor(BitmapFactory.decodeResource(context.getResources(), resId));
    }
}
