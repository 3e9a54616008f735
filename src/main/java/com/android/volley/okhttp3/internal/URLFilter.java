package com.android.volley.okhttp3.internal;

import java.io.IOException;
import java.net.URL;

/**
 * A callback that can reject attempts to open a connection.
 */
public interface URLFilter {
    /**
     * Throws if {@code url} is not permitted to be connected to.
     */
    void checkURLPermitted(URL url) throws IOException;
}
