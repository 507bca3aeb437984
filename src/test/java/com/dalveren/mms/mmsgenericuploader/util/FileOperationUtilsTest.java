package com.dalveren.mms.mmsgenericuploader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.model.AdditionalCertificateBean;
import com.dalveren.mms.mmsgenericuploader.model.image.ImageServiceCertificate;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileOperationUtilsTest {

    @Test
    public void cachedUploadCertificateIdsAreHandedOutOnce() {
        Context context = RuntimeEnvironment.getApplication();
        ImageServiceCertificate service =
                new Gson().fromJson("{\"service_id\":\"img-1\"}", ImageServiceCertificate.class);
        FileOperationUtils.cacheAdditionalCertificate(7, context, new AdditionalCertificateBean(
                UploadDef.MimeType.IMAGE, Arrays.asList("a", "b", "c"), null, null,
                System.currentTimeMillis() + 60_000, Collections.singletonList(service)));

        List<AdditionalCertificateBean> first =
                FileOperationUtils.getAdditionalCertificate(7, context, 2, UploadDef.MimeType.IMAGE);

        assertEquals(Arrays.asList("a", "b"), first.get(0).getFileIds());
        assertEquals("img-1", first.get(0).getServiceCertificates().get(0).getServiceId());
        // one id is left in the cache, so asking for two again gives nothing
        assertNull(FileOperationUtils.getAdditionalCertificate(7, context, 2, UploadDef.MimeType.IMAGE));
        assertEquals(Collections.singletonList("c"),
                FileOperationUtils.getAdditionalCertificate(7, context, 1, UploadDef.MimeType.IMAGE).get(0).getFileIds());
    }

    @Test
    public void expiredCertificatesAreNotHandedOut() {
        Context context = RuntimeEnvironment.getApplication();
        ImageServiceCertificate service =
                new Gson().fromJson("{\"service_id\":\"img-1\"}", ImageServiceCertificate.class);
        FileOperationUtils.cacheAdditionalCertificate(8, context, new AdditionalCertificateBean(
                UploadDef.MimeType.IMAGE, Arrays.asList("a"), null, null,
                System.currentTimeMillis() - 1, Collections.singletonList(service)));

        assertNull(FileOperationUtils.getAdditionalCertificate(8, context, 1, UploadDef.MimeType.IMAGE));
    }
}
