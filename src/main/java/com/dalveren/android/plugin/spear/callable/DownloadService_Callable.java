/*
 * Returns a newly constructed DownloadService on every call(); any constructor exception
 * propagates, since call() declares Exception.
 */
package com.dalveren.android.plugin.spear.callable;

import com.dalveren.android.download.impl.DownloadService;

import java.util.concurrent.Callable;

public class DownloadService_Callable implements Callable<DownloadService> {
    @Override
    public DownloadService call() throws Exception {
        return new DownloadService();
    }
}
