package com.dalveren.mms.mmsgenericuploader.uploader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import genericupload.EndInfo;
import genericupload.UploadListener;
import uploadapi.FileInfoSet;

@RunWith(RobolectricTestRunner.class)
public class GenericUploaderImplTest {

    @Test
    public void aRejectedUploadLeavesTheRunningBatchItsCallback() {
        GenericUploaderImpl uploader = new GenericUploaderImpl(4001, RuntimeEnvironment.getApplication());
        List<EndInfo> first = new ArrayList<>();
        List<EndInfo> second = new ArrayList<>();
        uploader.wrapCallback(collect(first));
        uploader.state = GenericUploaderImpl.UploadState.PreUpload;

        uploader.upload(new FileInfoSet(), collect(second));
        shadowOf(uploader.handler.getLooper()).idle();
        // the running batch's pre-upload ends and reports through the uploader's callback
        uploader.uploadCallback.onComplete(new EndInfo());
        shadowOf(uploader.handler.getLooper()).idle();

        assertEquals(1, first.size());
        assertEquals(0, second.size());
    }

    private static UploadListener collect(List<EndInfo> results) {
        return new UploadListener() {
            @Override
            public void onProgress(long currentTotalSize, long totalSize) {
            }

            @Override
            public void onComplete(EndInfo endInfo) {
                results.add(endInfo);
            }
        };
    }
}
