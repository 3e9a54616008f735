/*
 * Lazily builds one shared LiteHttp client backed by the Apache HTTP client, and returns the same
 * wrapper on every later call.
 */
package com.cydavan.mall.network.litehttp;

import android.content.Context;

import com.litesuits.http.HttpConfig;
import com.litesuits.http.LiteHttp;

public class LiteHttpSingleton
{
	private static LiteHttpSingleton mInstance;
	private LiteHttp liteHttp;

	/**
	 * Being synchronized keeps two threads from each building a client; only the first caller's
	 * context configures it, and later contexts are ignored.
	 */
	public static synchronized LiteHttpSingleton getInstance(Context context)
	{
		if (mInstance == null)
		{
			mInstance = new LiteHttpSingleton(context);
		}
		return mInstance;
	}

	private LiteHttpSingleton(Context context)
	{
		HttpConfig config = new HttpConfig(context).setDebugged(true)// 可选。设置调试模式。如果true，logcat 会打印出请求和返回日志
				.setDetectNetwork(true)// 可选。设置访问网络前是否检测网络可用
				.setDoStatistics(true)// 可选。设置是否统计信息
				.setUserAgent("Mozilla/5.0 (...)")// 可选。设置HTTP User-Agent header
				.setTimeOut(10 * 1000, 10 * 1000);// 可选。设置连接和读取等超时毫秒数
		liteHttp = LiteHttp.newApacheHttpClient(config);
	}

	public LiteHttp getLiteHttp()
	{
		return liteHttp;
	}
}
