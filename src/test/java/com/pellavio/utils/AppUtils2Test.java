package com.pellavio.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppUtils2Test {

    /** A shared link whose text holds a bare percent sign is encoded as it is. */
    @Test
    public void linkWithAPercentSignIsEncodedAsGiven() {
        assertEquals("https://now.vn/sale?title=50%25+off", AppUtils2.encodeUrl("https://now.vn/sale?title=50% off"));
    }
}
