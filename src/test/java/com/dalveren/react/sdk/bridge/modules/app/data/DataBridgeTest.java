package com.dalveren.react.sdk.bridge.modules.app.data;

import static org.junit.Assert.assertTrue;

import app.data.DataProviders;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.react.sdk.bridge.protocol.TextTransformData;
import com.dalveren.react.sdk.bridge.protocol.TextTransformResponse;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.JsonObject;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import jsonstore.JsonStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBridgeTest {

    /** JS asks the bridge for a key; the provider holding it answers with the request's own data. */
    @Test
    public void getIsAnsweredByTheProviderHoldingTheKey() throws Exception {
        JsonStorage unreadCounts = new JsonStorage() {
            @Override
            public boolean contains(String key) {
                return "bizUnreadChatCount".equals(key);
            }

            @Override
            public JsonObject get(String request) {
                JsonObject answer = new JsonObject();
                answer.addProperty("asked", request);
                return answer;
            }
        };
        DataBridge bridge = new DataBridge(new ReactApplicationContext(RuntimeEnvironment.getApplication()),
                new DataBridgeProvider(new DataProviders.Builder().add(unreadCounts).build()) {
                    @Override
                    public void transformText(TextTransformData data,
                                              PromiseResolver<DataResponse<TextTransformResponse>> promise) {
                        promise.resolve((DataResponse<TextTransformResponse>) null);
                    }
                });

        CompletableFuture<Object> answer = new CompletableFuture<>();
        bridge.get("{\"key\":\"bizUnreadChatCount\",\"data\":\"{\\\"conversationID\\\":\\\"7\\\"}\"}",
                new PromiseImpl(args -> answer.complete(args[0]), args -> answer.complete(args)));

        String json = String.valueOf(answer.get(5, TimeUnit.SECONDS));
        assertTrue(json, json.contains("conversationID") && json.contains("asked"));
    }
}
