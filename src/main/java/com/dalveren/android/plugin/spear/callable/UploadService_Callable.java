/*
 * Constructs a new UploadService on every call(), so two calls give two separate instances.
 */
package com.dalveren.android.plugin.spear.callable;

import com.dalveren.android.upload.impl.UploadService;

import java.util.concurrent.Callable;

public class UploadService_Callable implements Callable<UploadService> {
    @Override
    public UploadService call() throws Exception {
        return new UploadService();
    }
}
