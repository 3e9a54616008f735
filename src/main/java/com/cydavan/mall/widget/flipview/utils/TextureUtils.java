/*
 * Static helpers for a texture-based view: a check that a Texture is non-null and not destroyed,
 * copying float and short arrays into direct buffers in the device's native byte order, and a
 * degrees-to-radians conversion. The helpers are independent of each other, and each buffer helper
 * returns its buffer rewound to position 0.
 */
package com.cydavan.mall.widget.flipview.utils;

import com.cydavan.mall.widget.flipview.Texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * 图片工具类
 */
public class TextureUtils {
    /**
     * 图片是否合法
     */
    public static boolean isValidTexture(Texture texture) {
        return texture != null && !texture.isDestroyed();
    }

    /**
     * float数组转换为FloatBuffer类型
     * @param data
     * @return FloatBuffer
     */
    public static FloatBuffer toFloatBuffer(float[] data) {
        // Four bytes per float, so 3 floats need a 12-byte direct buffer, with byte order set to
        // the platform's native order before the float view is taken.
        ByteBuffer b = ByteBuffer.allocateDirect(data.length * 4);
        b.order(ByteOrder.nativeOrder());
        FloatBuffer fb = b.asFloatBuffer();
        fb.put(data);
        // put leaves the position at the end of the data; rewinding to 0 lets the reader start
        // from the first element.
        fb.position(0);
        return fb;
    }

    /**
     * short数组转换为ShortBuffer类型
     * @param data
     * @return ShortBuffer
     */
    public static ShortBuffer toShortBuffer(short[] data) {
        ByteBuffer b = ByteBuffer.allocateDirect(data.length * 2);
        b.order(ByteOrder.nativeOrder());
        ShortBuffer sb = b.asShortBuffer();
        sb.put(data);
        sb.position(0);
        return sb;
    }

    /**
     * 角度弧度转换
     * @param degree
     * @return float
     */
    public static float d2r(float degree) {
        // Example: 180 degrees gives PI and 90 degrees gives about 1.5708.
        return (degree * (float) Math.PI) / 180.0f;
    }
}
