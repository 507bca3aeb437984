// Stand-in for Cronet's request implementation (org.chromium.net.impl, not served): only the members the app calls.
package org.chromium.net.impl;

import java.util.List;
import java.util.Map;
import org.chromium.net.ExperimentalUrlRequest;

public abstract class CronetUrlRequest extends ExperimentalUrlRequest {

    public abstract void setConnectTimeoutMilliSeconds(long timeoutMillis);

    public abstract List<Map.Entry<String, String>> getRequestHeadersList();
}
