/*
 * Converts images between network addresses, Drawables, Bitmaps and Base64 text. interImg2Base64
 * fetches and decodes a remote image, then hands the Bitmap to bitmapToBase64, which encodes it as
 * JPEG before Base64; base64ToBitmap reverses only that last step. Failures in the fetch or encode
 * paths are printed and turned into null rather than thrown.
 */
package com.cydavan.mall.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL

object Base64Util {
    /**
     *网络图片转base64字符串
     *
     * @param interPath 网络图片地址
     * @return   返回base 64 图片资源
     */
    fun interImg2Base64(interPath: String?): String? {
        // Declared outside try so finally can close it whether decoding succeeded or a malformed
        // address or read error ended the call with null.
        var inputStream: InputStream? = null
        try {
            val url = URL(interPath)             //转换成URL
            inputStream = url.openStream()
            val bitmap = BitmapFactory.decodeStream(inputStream)
            return Base64Util.bitmapToBase64(bitmap)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return null
    }

    /**
     *     drawable转换为bitmap
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // The bitmap takes the drawable's intrinsic size; opaque drawables use RGB_565, two bytes
        // per pixel with no alpha, others ARGB_8888.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight,
                if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * 将Bitmap转换成Base64
     */
    fun bitmapToBase64(bitmap: Bitmap?): String? {
        if (bitmap == null) return null
        var baos: ByteArrayOutputStream? = null
        try {
            baos = ByteArrayOutputStream()
            // JPEG keeps no alpha, so transparent pixels do not survive the round trip; quality
            // 100 is the least lossy setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            baos.flush()
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
            // written bytes.
            baos.close()
            val bitmapBytes = baos.toByteArray()
            return Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                baos?.flush()
                baos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return null
    }

    /**base64转为bitmap*/
    fun base64ToBitmap(base64Data: String?): Bitmap {
        // Malformed Base64 input makes decode throw IllegalArgumentException.
        val bytes = Base64.decode(base64Data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
