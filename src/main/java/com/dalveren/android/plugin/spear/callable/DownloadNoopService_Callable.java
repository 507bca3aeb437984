/*
 * Each call() builds a fresh DownloadNoopService with its no-argument constructor, so callers
 * never share an instance from here.
 */
package com.dalveren.android.plugin.spear.callable;

import com.dalveren.android.download.service.DownloadNoopService;

import java.util.concurrent.Callable;

public class DownloadNoopService_Callable implements Callable<DownloadNoopService> {
    @Override
    public DownloadNoopService call() throws Exception {
        return new DownloadNoopService();
    }
}
