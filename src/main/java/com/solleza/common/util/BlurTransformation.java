package com.solleza.common.util;

import android.content.Context;

/**
 * Glide blur taking the blur radius and the down-sampling factor, on top of the served
 * glide-transformations blur.
 */
public class BlurTransformation extends jp.wasabeef.glide.transformations.BlurTransformation {

    public BlurTransformation(Context context, int radius, int sampling) {
        super(radius, sampling);
    }
}
