package app.web;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PostJsonTaskTest {
    private HttpServer server;
    private final List<String> bodies = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            bodies.add(read(exchange.getRequestBody()));
            byte[] answer = "{\"ok\":\n true}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.createContext("/created", exchange -> {
            exchange.sendResponseHeaders(201, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void postsTheBodyAndHandsTheJoinedAnswerToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        PostJsonTask task = new PostJsonTask(activity, results::add, "{\"id\":1}", url("/ok"), true);

        task.onPreExecute();
        task.onPostExecute(task.doInBackground());

        assertEquals(List.of("{\"id\":1}"), bodies);
        assertEquals(List.of("{\"ok\": true}"), results);
        assertEquals(null, task.loadingDialog.dialog);
    }

    @Test
    public void aStatusOtherThan200GivesAnEmptyResult() {
        PostJsonTask task = new PostJsonTask(null, result -> { }, "{}", url("/created"), false);
        assertEquals("", task.doInBackground());
    }

    @Test
    public void aFailedRequestGivesNullInsteadOfAnEmptyResult() {
        server.stop(0);
        PostJsonTask task = new PostJsonTask(null, result -> { }, "{}", url("/ok"), false);
        assertEquals(null, task.doInBackground());
    }
}
