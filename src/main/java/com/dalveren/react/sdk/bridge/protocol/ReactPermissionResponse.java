/*
 * Serializable reply that wraps a list of Boolean results. The getter returns the same list
 * instance that was given to the constructor.
 */
package com.dalveren.react.sdk.bridge.protocol;

import java.util.List;

import app.navigator.core.JsonBean;

public class ReactPermissionResponse extends JsonBean {

    private final List<Boolean> resultList;

    public ReactPermissionResponse(List<Boolean> resultList) {
        this.resultList = resultList;
    }

    public List<Boolean> getResultList() {
        return resultList;
    }
}
