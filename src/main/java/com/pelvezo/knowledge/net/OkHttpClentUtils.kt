package com.pelvezo.knowledge.net

import com.cydavan.mall.BaseApplication
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The OkHttp client of the Q&A requests. Once logged in (BaseApplication.token set by the login
 * replies), every request carries the session token in the "token" header, as the mall's requests
 * do.
 */
object OkHttpClentUtils {

    fun okHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                val token = BaseApplication.getInstance().token
                if (token.isNullOrEmpty()) {
                    chain.proceed(request)
                } else {
                    chain.proceed(request.newBuilder().header("token", token).build())
                }
            }
            .build()
    }
}
