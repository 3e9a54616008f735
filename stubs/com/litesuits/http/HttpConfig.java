// Stand-in for the LiteHttp library (not served here): client settings (logging, network check, timing,
// User-Agent, timeouts).
package com.litesuits.http;

import android.content.Context;

public class HttpConfig {

    final Context context;
    boolean debugged;
    boolean detectNetwork;
    boolean doStatistics;
    String userAgent;
    int connectTimeout = 20 * 1000;
    int socketTimeout = 20 * 1000;

    public HttpConfig(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /** When true, requests and replies are logged. */
    public HttpConfig setDebugged(boolean debugged) {
        this.debugged = debugged;
        return this;
    }

    /** When true, a request fails at once if the device has no connected network. */
    public HttpConfig setDetectNetwork(boolean detectNetwork) {
        this.detectNetwork = detectNetwork;
        return this;
    }

    /** When true, each response records how long the request took and how many bytes came back. */
    public HttpConfig setDoStatistics(boolean doStatistics) {
        this.doStatistics = doStatistics;
        return this;
    }

    public HttpConfig setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    /** Connect timeout and read/write timeout, in ms. */
    public HttpConfig setTimeOut(int connectTimeout, int socketTimeout) {
        this.connectTimeout = connectTimeout;
        this.socketTimeout = socketTimeout;
        return this;
    }
}
