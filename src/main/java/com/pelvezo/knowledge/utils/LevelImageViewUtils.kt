package com.pelvezo.knowledge.utils

import android.widget.ImageView

class LevelImageViewUtils {
    companion object {
        fun setImageLevel(image: ImageView,level:String) {
        }
    }
}
