package endpoint.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.sz.endpoint.endpointservice.model.EndRetriverCache;
import com.dalveren.sz.mmsimageurlrn.modules.MMSRNImgUrlManager;
import com.ixtefen.android.appkit.tools.ApplicationInterface;

import configparam.ConfigParamManager;
import mmc.endpoint.ConfigCenter;
import mmc.endpoint.SessionTracker;
import modules.NetworkModule;
import registry.ModuleRegistry;
import registry.SdkRegistry;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// shares the media selector test's sandbox (an unrelated part) to keep the endpoint singletons away from the
// app's start and from the URL module test, whose config it would change, without a new sandbox
@Config(application = Application.class, instrumentedPackages = {"com.dalveren.sz.drc"})
public class EndpointFetchTest {
    private static final String CACHED = "{\"code\":0,\"data\":{\"ver\":7,\"md5s\":{\"mms_image\":\"m7\"},"
            + "\"mms_image\":{\"status\":0,\"data\":{\"ver\":7,\"configs\":{\"100\":{\"endpoint\":{\"domains\":[\"cached.img.test\"]}}}}}}}";

    private ServerSocket server;
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread serving = new Thread(this::serve);
        serving.setDaemon(true);
        serving.start();
        // the SDK's network module: its client sends the endpoint service's requests to the local server
        HttpUrl local = HttpUrl.get("http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/");
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(local.host()).port(local.port()).build()).build())).build();
        NetworkModule network = () -> client;
        SdkRegistry.setRegistry(new ModuleRegistry.Builder().setNetworkModule(network).build());

        Application app = RuntimeEnvironment.getApplication();
        ApplicationInterface.application = app;
        SessionTracker.appContext = app;
        app.getSharedPreferences("sp_upload_sdk_strategy", Context.MODE_PRIVATE).edit()
                .putString("sp_endpoint_config_strategy_key", CACHED).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private void serve() {
        try {
            while (true) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    int length = 0;
                    for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    char[] body = new char[length];
                    for (int read = 0; read < length; ) {
                        read += in.read(body, read, length - read);
                    }
                    requests.add(new String(body));
                    byte[] out = answer.getBytes(StandardCharsets.UTF_8);
                    OutputStream os = socket.getOutputStream();
                    os.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + out.length
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    os.write(out);
                    os.flush();
                }
            }
        } catch (Exception closed) {
            // the server is closed after the test
        }
    }

    /** Starts the endpoint service as SessionTracker.init does on its thread, and runs the fetch it schedules. */
    private String startAndFetch() throws Exception {
        SessionTracker.initConfig(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        String request = requests.poll(10, TimeUnit.SECONDS);
        for (int i = 0; i < 200 && EndRetriverCache.getInstance().isInRequestingEndPointData(); i++) {
            Thread.sleep(25);
        }
        return request;
    }

    private String imgUrl() throws Exception {
        MMSRNImgUrlManager module = new MMSRNImgUrlManager(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        return new JSONObject(module.getImgUrlSync("{\"biz\":100,\"imgId\":\"abc\"}")).getString("imgUrl");
    }

    @Test
    public void aFetchedConfigReachesTheImageUrlModule() throws Exception {
        ConfigParamManager.getInstance().addConfigParamSupplier(() -> Collections.singletonMap("upload_speed", 42));
        answer = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"ver\":8,\"md5s\":{\"mms_image\":\"m8\"},"
                + "\"mms_image\":{\"status\":0,\"data\":{\"ver\":8,\"configs\":{\"100\":{\"endpoint\":{\"domains\":[\"fetched.img.test\"]}}}}}}}";

        String request = startAndFetch();
        for (int i = 0; i < 200 && EndRetriverCache.getInstance().getCacheData().ver != 8; i++) {
            Thread.sleep(25);
        }

        JSONObject header = new JSONObject(request).getJSONObject("_header");
        assertEquals(42, header.getInt("upload_speed"));
        // the request names the md5 of the cached module config, so the server sends only changed ones
        assertEquals("m7", new JSONObject(request).getJSONObject("md5s").getString("mms_image"));
        assertEquals(8, EndRetriverCache.getInstance().getCacheData().ver);
        assertTrue(imgUrl(), imgUrl().contains("fetched.img.test"));
    }

    @Test
    public void aFailedFetchKeepsTheCachedConfig() throws Exception {
        answer = "{\"code\":500,\"msg\":\"busy\"}";

        assertTrue(startAndFetch() != null);

        assertEquals(7, EndRetriverCache.getInstance().getCacheData().ver);
        assertTrue(ConfigCenter.getInstance().getEndpointModel("mms_image").contains("cached.img.test"));
        assertTrue(imgUrl(), imgUrl().contains("cached.img.test"));
    }
}
