/*
 * Downloads a URL to a file with a plain HTTP GET, either on the calling thread or through an
 * AsyncTask. Both entry points share the private download method, which creates the target folder,
 * streams the response body into path/fileName and returns the saved file's absolute path, or null
 * on failure. The asynchronous path hands that result, possibly null, to the listener in
 * onPostExecute.
 */
package com.cydavan.mall.utils

import android.os.AsyncTask
import android.util.Log

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

/**
 * @describe 下载管理
 */
object DownloadManager {
    interface OnDownLoadListener {
        /**下载完成回调*/
        fun onDownloadFinish(path: String?)
    }

    /**同步下载文件*/
    @JvmStatic
    fun downloadSync(url: String, path: String, fileName: String):String? = download(url, path, fileName)

    /**异步下载文件*/
    @JvmStatic
    fun downloadAsyncTask(url: String?, path: String?, fileName: String?, listener: OnDownLoadListener?) {
        // Arguments go in the order doInBackground reads them: url, path, fileName.
        DownLoadAsyncTask(listener).execute(url, path, fileName)
    }

    /**
     * 下载文件
     */
    private fun download(urlAddress: String, path: String, fileName: String):String? {
        var ins: InputStream? = null
        var fos: FileOutputStream? = null
        try {
            //创建链接
            val url = URL(urlAddress)
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            // Connect and read each time out after ten seconds, surfacing as an IOException and a
            // null result.
            connection.connectTimeout = 10000//毫秒
            connection.readTimeout = 10000//毫秒
            ins = connection.inputStream  //获得输入流

            //如果文件夹不存在，则创建文件夹
            val file = File(path)
            // If mkdirs fails, opening the output stream below throws and the call returns null.
            if (!file.exists()) {
                file.mkdirs()
            }

            val buf = ByteArray(1024 * 5)
            var len = 0
            // An existing file with the same name is truncated and overwritten.
            fos = FileOutputStream("$path${File.separator}$fileName") //文件保存的位置和名称

            while (true) {
                // Copies in 5 KB chunks until read returns -1 at end of stream.
                len = ins!!.read(buf, 0, buf.size)
                if (len == -1) break
                fos.write(buf, 0, len)
            }

            fos.flush() //将缓冲区的数据保存到该文件
            return  "${file.absolutePath}${File.separator}$fileName"
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            Log.e("loge--MalformedURL", e.toString())
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("loge--IOException", e.toString())
        } finally {
            // A close failure returns null from finally, replacing a path already returned by the
            // try block.
            try {
                fos?.close()
            } catch (e: IOException) {
                return null
            }
            try {
                ins?.close()
            } catch (e: IOException) {
                return null
            }
        }
        return null
    }


    /**
     * 执行异步任务下载文件
     */
    private class DownLoadAsyncTask constructor(private val onDownLoadListener: OnDownLoadListener?): AsyncTask<String,Void,String>(){
        override fun doInBackground(vararg params: String?): String? {
            return download(params[0] as String, params[1] as String, params[2] as String)
        }

        override fun onPostExecute(s: String?) {
            super.onPostExecute(s)
            onDownLoadListener?.onDownloadFinish(s)
        }
    }
}
