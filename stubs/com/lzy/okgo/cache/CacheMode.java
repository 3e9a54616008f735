// Stand-in for the OkGo 3.x library (not served here): how a request uses the cache; the app uses only NO_CACHE.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Always asks the network; nothing is read from or written to a cache. */
    NO_CACHE
}
