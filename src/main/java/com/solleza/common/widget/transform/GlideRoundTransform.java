package com.solleza.common.widget.transform;

import android.content.Context;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Glide transformation rounding the image corners with a 4dp radius.
 */
public class GlideRoundTransform extends RoundedCornersTransformation {

    private static final int RADIUS_DP = 4;

    public GlideRoundTransform(Context context) {
        super((int) (context.getResources().getDisplayMetrics().density * RADIUS_DP + 0.5f), 0);
    }
}
