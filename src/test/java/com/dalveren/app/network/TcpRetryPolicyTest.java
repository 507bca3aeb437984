package com.dalveren.app.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TcpRetryPolicyTest {

    @Before
    public void setUp() {
        CoreServer.init(RuntimeEnvironment.getApplication(), new CoreServerConfigProvider() {
            @Override public String getClientIdKey() { return "VN"; }
        });
    }

    @Test
    public void onlineDelayGrowsCubicallyUpToTheAttemptCap() {
        TcpRetryPolicy policy = new TcpRetryPolicy();
        assertEquals(1300, policy.getDelay(1));
        assertEquals(3400, policy.getDelay(2));
        assertEquals(3400, policy.getDelay(9));
    }

    @Test
    public void offlineDelayIsFlat() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(6000, new TcpRetryPolicy().getDelay(1));
    }
}
