package com.ixtefen.airpay.sdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ixtefen.airpay.sdk.helper.AirPayErrorMessageDisplayHelper;
import com.ixtefen.airpay.sdk.network.request.AirPayRequestImpl;
import com.ixtefen.airpay.sdk.network.request.AirPayRequestResponseListener;
import com.ixtefen.airpay.sdk.network.response.AirPayAuthMethodResponse;
import com.ixtefen.airpay.sdk.network.response.AirPayBaseResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AirPayRequestTest {

    private HttpServer server;
    private final List<String> tokens = new ArrayList<>();

    private String serve(int status, String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            tokens.add(exchange.getRequestHeaders().getFirst("AirPay-User-Token"));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/airpay_payment_gateway/sdk/get_auth_method";
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    private Object send(String url, Class<? extends AirPayBaseResponse> clazz) throws Exception {
        final Object[] result = new Object[1];
        new AirPayRequestImpl().sendRequest(RuntimeEnvironment.getApplication(), url, "{}",
                new AirPayRequestResponseListener() {
                    @Override
                    public void onRequestResponse(AirPayBaseResponse response) {
                        result[0] = response;
                    }

                    @Override
                    public void onRequestFailure() {
                        result[0] = "failure";
                    }
                }, clazz, "POST", "user-token");
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    @Test
    public void answerIsParsedAsTheRequestedResponse() throws Exception {
        String url = serve(200, "{\"code\":0,\"auth_method\":{\"name\":\"credit\",\"partner_order_id\":\"P1\",\"credit_auth_req\":\"R\"}}");
        Object result = send(url, AirPayAuthMethodResponse.class);
        assertTrue(result instanceof AirPayAuthMethodResponse);
        AirPayAuthMethodResponse response = (AirPayAuthMethodResponse) result;
        assertTrue(response.isSuccess());
        assertEquals("P1", response.getAirPayAthMethodData().getPartnerOrderId());
        assertEquals("user-token", tokens.get(0));
    }

    @Test
    public void serverErrorWhileOnlineIsAFailure() throws Exception {
        String url = serve(500, "oops");
        assertEquals("failure", send(url, AirPayAuthMethodResponse.class));
    }

    @Test
    public void errorCodeIsNotASuccess() throws Exception {
        String url = serve(200, "{\"code\":1203,\"msg\":\"wrong passcode\"}");
        AirPayBaseResponse response = (AirPayBaseResponse) send(url, AirPayAuthMethodResponse.class);
        assertEquals(1203, response.getCode());
        assertTrue(!response.isSuccess());
    }

    @Test
    public void noAnswerWhileOfflineIsReportedAsNoNetwork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String url = serve(500, "oops");
        AirPayBaseResponse response = (AirPayBaseResponse) send(url, AirPayAuthMethodResponse.class);
        assertEquals(10000, response.getCode());
        assertEquals(context.getString(com.ixtefen.airpay.sdk.R.string.airpay_network_unavailable),
                AirPayErrorMessageDisplayHelper.getErrorMsg(context, response.getCode()));
    }
}
