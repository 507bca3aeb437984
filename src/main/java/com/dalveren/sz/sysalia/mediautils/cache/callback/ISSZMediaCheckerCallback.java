/*
 * Receives a checksum check result; success carries the checked directory path.
 */
package com.dalveren.sz.sysalia.mediautils.cache.callback;

public interface ISSZMediaCheckerCallback {
    void onCheckedFailed();

    void onCheckedSuccess(String val);
}
