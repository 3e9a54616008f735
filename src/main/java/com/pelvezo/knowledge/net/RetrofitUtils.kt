/*
 * Builds one Retrofit instance over an OkHttp client from OkHttpClentUtils, creates the NetService
 * proxy during construction, and runs observables on io threads with results delivered on the
 * Android main thread.
 */
package com.pelvezo.knowledge.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

open class RetrofitUtils {

    var retrofit: Retrofit? = null
    var okHttpClient: OkHttpClient? = null
    var netservice: NetService? = null


    init {
        // Runs in the constructor, so netservice is ready before any subclass initializer runs.
        netservice = getRetrofit(UrlManager.BASEURL)!!.create(NetService::class.java)
    }


    fun getRetrofit(baseurl: String): Retrofit? {
        // The first call caches retrofit. Later calls return it unchanged and ignore their
        // baseurl.
        if (retrofit == null) {
            if (okHttpClient == null) {
                okHttpClient = OkHttpClentUtils.okHttpClient()
            }
            retrofit = Retrofit.Builder()
                .baseUrl(baseurl)
                .addConverterFactory(GsonConverterFactory.create())//gson支持
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//rx支持
                .client(okHttpClient)
                .build()
        }
        return retrofit
    }


    fun <T> setSubcrible(observable: Observable<T>, observer: Observer<T>) {
        // Subscribing and unsubscribing run on io threads. Observer callbacks arrive on the main
        // thread.
        observable.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
