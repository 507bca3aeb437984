/*
 * Creates a new CronetServiceNoop through its no-argument constructor on every call(); no instance
 * is cached or reused.
 */
package com.dalveren.android.plugin.spear.callable;

import com.dalveren.android.cronet.service.CronetServiceNoop;

import java.util.concurrent.Callable;

public class CronetServiceNoop_Callable implements Callable<CronetServiceNoop> {
    @Override
    public CronetServiceNoop call() throws Exception {
        return new CronetServiceNoop();
    }
}
