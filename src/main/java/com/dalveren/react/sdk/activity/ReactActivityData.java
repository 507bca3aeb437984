/*
 * Immutable JSON-capable value holding bundle name, module name, a props string and an entry type.
 * It is assembled only through the nested Builder.
 */
package com.dalveren.react.sdk.activity;

import app.navigator.core.JsonBean;

public class ReactActivityData extends JsonBean {

    private String bundleName;
    private String moduleName;
    private String propsString;
    /**
     * Defaults to 0 when the builder never sets it. The three strings default to null.
     */
    private int enterType;

    /**
     * Private, so Builder.build is the sole way to create one. It copies the builder's current
     * fields, so later builder changes do not affect it.
     */
    private ReactActivityData(Builder builder) {
        bundleName=builder.bundleName;
        moduleName=builder.moduleName;
        propsString= builder.propsString;
        enterType=builder.enterType;
    }
    public String getBundleName() {
        return bundleName;
    }

    public int getEnterType() {
        return enterType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getPropsString() {
        return propsString;
    }

    public static final class Builder {
        private   String bundleName;
        private   int enterType;
        private   String moduleName;
        private   String propsString;

        public Builder() {

        }

        public ReactActivityData build() {
            return new ReactActivityData(this);
        }

        public Builder bundleName(String val) {
            bundleName = val;
            return this;
        }

        public Builder enterType(int val) {
            enterType = val;
            return this;
        }

        public Builder moduleName(String val) {
            moduleName = val;
            return this;
        }

        public Builder propsString(String val) {
            propsString = val;
            return this;
        }
    }
}
