/*
 * Carries one interceptor's request along with tags. Call hands the same object back to that
 * interceptor through ResponseChain, so tags set while sending can be read when the response
 * comes.
 */
package com.ixtefen.renvivia.internal;

import com.ixtefen.renvivia.TCPRequest;

import java.util.HashMap;

public class RequestChain {
    private final TCPRequest request;
    private HashMap<String, Object> tagMap;

    public RequestChain(TCPRequest request ) {
        this.request = request;
    }

    public final Object getTag(String key) {
        // Returns null for any key until a tag has been set, because the map is created only on
        // the first setTag.
        return tagMap != null ? tagMap.get(key) : null;
    }

    public final void setTag(String key, Object value) {
        if (tagMap == null) {
            tagMap = new HashMap<>();
        }
        tagMap.put(key, value);
    }

    /** Returns this chain's request. */
    public final TCPRequest request() {
        return request;
    }

}
