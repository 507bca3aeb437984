package network;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

public class RetrofitProviderTest {
    interface PathApi {
        @GET("x")
        Call<ResponseBody> get();
    }

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer = exchange.getRequestURI().getPath().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void aServiceForAnotherBaseUrlCallsThatBaseUrl() throws Exception {
        String root = "http://127.0.0.1:" + server.getAddress().getPort();
        OkHttpClient client = new OkHttpClient();
        RetrofitProvider.INSTANCE.createService(client, root + "/a/", PathApi.class);
        PathApi second = RetrofitProvider.INSTANCE.createService(client, root + "/b/", PathApi.class);

        assertEquals("/b/x", second.get().execute().body().string());
    }
}
