/*
 * Builds one shared OkHttp ConnectionPool when the class loads, sized from the JVM properties
 * http.keepAlive, http.maxConnections and http.keepAliveDuration. When these are absent it falls
 * back to 5 idle connections and a five-minute keep-alive. The private constructor prevents
 * instances, so callers use INSTANCE.
 */
package com.android.volley.okhttp3.internal;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

/**
 * A connection pool configured from the system properties.
 */
public final class SystemPropertiesConnectionPool {
    private SystemPropertiesConnectionPool() {
    }

    private static final long DEFAULT_KEEP_ALIVE_DURATION_MS = 5 * 60 * 1000; // 5 min

    public static final ConnectionPool INSTANCE;

    static {
        // Get the system properties, if they exist
        String maxIdleConnectionsString = System.getProperty("http.maxConnections");
        String keepAliveDurationString = System.getProperty("http.keepAliveDuration");
        String keepAliveString = System.getProperty("http.keepAlive");

        // http.keepAlive=false disables pooling; otherwise http.maxConnections applies, defaulting to 5
        int maxIdleConnections;
        // Boolean.parseBoolean treats any value other than "true" (ignoring case) as false, so for
        // example "no" also disables idle pooling.
        if (keepAliveString != null && !Boolean.parseBoolean(keepAliveString)) {
            maxIdleConnections = 0;
        } else if (maxIdleConnectionsString != null) {
            // A non-numeric value makes parseInt throw, and this aborts class initialization.
            maxIdleConnections = Integer.parseInt(maxIdleConnectionsString);
        } else {
            maxIdleConnections = 5;
        }

        // The property is read as milliseconds, so "60000" gives a one-minute keep-alive.
        long keepAliveDurationMs = keepAliveDurationString != null
                ? Long.parseLong(keepAliveDurationString)
                : DEFAULT_KEEP_ALIVE_DURATION_MS;

        INSTANCE = new ConnectionPool(maxIdleConnections, keepAliveDurationMs, TimeUnit.MILLISECONDS);
    }
}
