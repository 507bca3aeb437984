/*
 * Integer result codes returned by MultiBundleLoader.loadBundleByApp.
 */
package com.dalveren.react.sdk.multi;

public @interface LoadResult {
    int TYPE_FAIL = 1;

    int TYPE_BUNDLE_EXIST = 2;

    int TYPE_FIRST_LOAD_SUCCESS = 3;
}
