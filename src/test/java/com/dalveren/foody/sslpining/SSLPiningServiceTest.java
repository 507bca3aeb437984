package com.dalveren.foody.sslpining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import core.AppContextHolder;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SSLPiningServiceTest {

    private final AtomicInteger sslErrors = new AtomicInteger();

    @Before
    public void configure() {
        AppContextHolder.Companion.init(RuntimeEnvironment.getApplication());
        Set<PiningInfo> pins = new CopyOnWriteArraySet<>();
        pins.add(new PiningInfo("api.pinned.test", new HashSet<>(Collections.singleton("sha256/AAAA"))));
        SSLPiningService.INSTANCE.updateConfig(new SSLPiningParams(new SSLPiningLocalConfig(true, pins),
                null, null, SSLPiningLogger.INSTANCE, SSLPiningGlobals.INSTANCE.getGson(),
                RsaUtils.INSTANCE.getDefaultPublicKey()));
        SSLPiningService.INSTANCE.addSslErrorListener(new SslErrorListener() {
            @Override public void onSslError() { sslErrors.incrementAndGet(); }
            @Override public void onConfigCleared() { }
            @Override public void onPublicKeyUpdate(Set<PiningInfo> set) { }
        });
    }

    private void callFailingHandshake(String url) {
        // The second interceptor stands for a server whose certificate does not pass the handshake.
        OkHttpClient client = SSLPiningService.INSTANCE.applySslPining(new OkHttpClient.Builder())
                .addInterceptor(chain -> { throw new SSLHandshakeException("pin mismatch"); })
                .build();
        try {
            client.newCall(new Request.Builder().url(url).build()).execute();
            fail("the handshake error must reach the caller");
        } catch (IOException expected) {
            assertEquals("pin mismatch", expected.getMessage());
        }
    }

    @Test
    public void handshakeFailureOnAPinnedHostIsReportedToTheListeners() {
        callFailingHandshake("https://api.pinned.test/v1/orders");
        assertEquals(1, sslErrors.get());
    }

    @Test
    public void handshakeFailureOnAnotherHostIsNotReported() {
        callFailingHandshake("https://cdn.other.test/a.png");
        assertEquals(0, sslErrors.get());
    }

    @Test
    public void serverConfigWithABadSignatureIsRejected() {
        assertNull(new SSlPiningServerConfig("eyJ1c2Vfc3NsX3BpbmluZyI6ZmFsc2V9", "bm90LWEtc2lnbmF0dXJl").parse());
    }
}
