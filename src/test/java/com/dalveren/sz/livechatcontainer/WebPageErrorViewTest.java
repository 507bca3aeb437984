package com.dalveren.sz.livechatcontainer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import foody.vn.deliverynow.R;

@RunWith(RobolectricTestRunner.class)
public class WebPageErrorViewTest {

    @Test
    public void inflatesErrorScreenAndRetryReachesListener() {
        WebPageErrorView view = new WebPageErrorView(RuntimeEnvironment.getApplication());
        assertNotNull(view.getNetworkErrorImage());
        assertSame(view.getNetworkErrorImage(), view.getWebErrorImage());
        boolean[] clicked = {false};
        view.setOnRetryClickListener(v -> clicked[0] = true);
        View retry = view.findViewById(R.id.retryBtn);
        retry.performClick();
        assertTrue(clicked[0]);
    }
}
