/*
 * On API 29 and later, loads a native library, named by a StringCodec.decodeXor result, during
 * zygote preload; any failure is printed and swallowed so preloading continues.
 */
package com.dalveren.shpssdk;

import android.annotation.TargetApi;
import android.app.ZygotePreload;
import android.content.pm.ApplicationInfo;

import com.dalveren.shpssdk.codec.StringCodec;

@TargetApi(29)
public class SdkZygotePreload implements ZygotePreload {

    @Override
    public void doPreload(ApplicationInfo applicationInfo) {
        try {
            System.loadLibrary(StringCodec.decodeXor("061D060505121D", "uuvvvvvwv"));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
