package com.pellavio.deliverynow.common.services.dtos.metadata;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.pellavio.core.mms.MMSServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashDTOTest {

    private final SplashDTO splash = new Gson().fromJson(
            "{\"img_background\":\"https://cdn/bg.png\",\"background_mms_img_id\":\"bg-id\","
                    + "\"img_footer\":\"https://cdn/footer.png\",\"footer_mms_img_id\":\"unknown-id\"}",
            SplashDTO.class);

    // the app's start sets the image service: these tests choose their own
    @Before
    @After
    public void clear() {
        MMSServiceImpl.INSTANCE.setUrlFetcher(null);
    }

    @Test
    public void imageIdWinsOverThePlainUrl() {
        MMSServiceImpl.INSTANCE.setUrlFetcher((id, bizId, suffix) -> "bg-id".equals(id) ? "https://mms/" + id : "");
        assertEquals("https://mms/bg-id", splash.getBackgroundImageUrl());
        // An id the image service does not know falls back to the plain URL.
        assertEquals("https://cdn/footer.png", splash.getFooterImageUrl());
        // Neither an id nor a URL: an empty string, never null.
        assertEquals("", splash.getForegroundImageUrl());
    }

    @Test
    public void withoutAnImageServiceThePlainUrlIsUsed() {
        assertEquals("https://cdn/bg.png", splash.getBackgroundImageUrl());
    }
}
