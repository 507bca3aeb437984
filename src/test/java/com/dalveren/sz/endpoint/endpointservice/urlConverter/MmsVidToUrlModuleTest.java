package com.dalveren.sz.endpoint.endpointservice.urlConverter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.facebook.react.bridge.JavaMethodWrapper;
import com.facebook.react.bridge.JavaModuleWrapper;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ModuleHolder;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.Gson;
import com.dalveren.sz.endpoint.endpointservice.model.EndPointVid;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the network level that NetWorkUtils keeps is set by the other tests
@Config(application = Application.class, instrumentedPackages = "com.dalveren.sz.endpoint")
public class MmsVidToUrlModuleTest {

    @Test
    public void anEmptyVidListIsAnsweredThroughTheCallback() {
        List<Object> called = new ArrayList<>();
        // as DNReactPackage.createNativeModules builds it
        MmsVidToUrlModule module = new MmsVidToUrlModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));

        module.getUrl(new JavaOnlyArray(), args -> called.add(Arrays.asList(args)),
                new PromiseImpl(args -> called.add("resolved"), args -> called.add("rejected")));

        assertEquals(Arrays.asList(Arrays.asList((Object) null)), called);
    }

    @Test
    public void reactNativeTakesGetUrlAsAPromiseMethodWithItsCallback() throws Exception {
        MmsVidToUrlModule module = new MmsVidToUrlModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        Method getUrl = null;
        for (Method method : MmsVidToUrlModule.class.getDeclaredMethods()) {
            if (method.getName().equals("getUrl")) {
                getUrl = method;
            }
        }

        // as the bridge reads the module's methods: a Promise is taken only as the last parameter
        JavaMethodWrapper bridged = new JavaMethodWrapper(new JavaModuleWrapper(null, new ModuleHolder(module)), getUrl, false);

        assertEquals("promise", bridged.getType());
        assertEquals("v.AXP", bridged.getSignature());
    }

    @Test
    public void eachVidGetsTheMiddleDefinitionOfItsLevelElseItsDefaultFormat() {
        // no connection known here: the normal level (360p to 540p)
        String answer = "{\"code\":0,\"msg\":\"\",\"data\":["
                + "{\"vid\":\"v1\",\"formats\":["
                + "{\"defn\":\"V270P\",\"url\":\"https://cdn.example/270\"},"
                + "{\"defn\":\"v360p\",\"url\":\"https://cdn.example/360\"},"
                + "{\"defn\":\"V480P\",\"url\":\"https://cdn.example/480\"},"
                + "{\"defn\":\"V720P\",\"url\":\"https://cdn.example/720\"}]},"
                + "{\"vid\":\"v2\",\"default_format\":{\"defn\":\"V720P\",\"url\":\"https://cdn.example/v2\"}},"
                + "{\"vid\":\"v3\"}]}";

        HashMap<String, String> urls = UrlConverter.getInstance().toUrlMap(new Gson().fromJson(answer, EndPointVid.class));

        Map<String, String> expected = new HashMap<>();
        expected.put("v1", "https://cdn.example/480");
        expected.put("v2", "https://cdn.example/v2");
        assertEquals(expected, urls);
    }

    @Test
    public void theRequestIsSignedWithItsOwnRequestId() throws Exception {
        JSONObject body = new JSONObject(UrlConverter.getInstance().buildRequestBody(new ArrayList<>(Arrays.asList("v1"))));

        String[] sign = body.getString("sign").split("-");
        assertEquals(3, sign.length);
        assertEquals(6, sign[0].length());
        String signed = sign[0] + "@" + body.getString("request_id") + "@133@shopee@" + sign[2];
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sign[1]);
        assertEquals(133, body.getInt("biz"));
        assertEquals("v1", body.getJSONArray("vid").getString(0));
    }
}
