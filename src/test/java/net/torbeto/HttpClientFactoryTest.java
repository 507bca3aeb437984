package net.torbeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.publish.UploadConfig;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = {"sdkholder", "net.torbeto"})
public class HttpClientFactoryTest {

    /** With no host network module, the upload client is built from the upload config and then kept. */
    @Test
    public void buildsFromTheUploadConfigWhenTheHostHasNoClient() {
        HttpClientFactory.client = null;
        UploadConfig config = new UploadConfig();
        config.setConcurrency(3);
        config.connectTimeout = 5000;

        OkHttpClient client = HttpClientFactory.getOrCreateClient(config);
        try {
            assertEquals(3, client.dispatcher().getMaxRequests());
            assertEquals(5000, client.connectTimeoutMillis());
            assertEquals(30000, client.readTimeoutMillis());
            assertSame(client, HttpClientFactory.getOrCreateClient(null));
        } finally {
            HttpClientFactory.client = null;
        }
    }
}
