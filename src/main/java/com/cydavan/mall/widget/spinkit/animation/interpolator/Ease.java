/*
 * Supplies an ease-in-out interpolator from cubic control points (0.42, 0) and (0.58, 1).
 */
package com.cydavan.mall.widget.spinkit.animation.interpolator;

import android.view.animation.Interpolator;

public class Ease {

    public static Interpolator inOut() {
        return PathInterpolatorCompat.create(.42f, 0, .58f, 1);
    }
}
