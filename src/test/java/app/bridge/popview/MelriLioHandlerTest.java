package app.bridge.popview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalveren.sdk.modules.SDKRegistry;
import com.dalveren.web.sdk.bridge.protocol.navigation.MelriLioRequest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.placeholder.Placeholder;
import jsonutil.GsonHolder;
import navigation.NavigatorCallback;
import navigation.PlaceholderNavigatorModule;
import sdkholder.DialogManager2;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MelriLioHandlerTest {

    private final List<Object[]> pops = new ArrayList<>();
    private SDKRegistry previous;
    private Activity activity;

    @Before
    public void setUp() {
        previous = DialogManager2.getRegistry();
        DialogManager2.register(new SDKRegistry.Builder()
                .setNavigator(new PlaceholderNavigatorModule(new NavigatorCallback() {
                    @Override public void openPage(Activity a, Placeholder msg, String url) { }
                    @Override public void replacePage(Activity a, Placeholder msg, String url) { }
                    @Override public void pop(Activity a, JsonObject data, int popCount) {
                        pops.add(new Object[]{a, data, popCount});
                    }
                }))
                .build());
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    @After
    public void tearDown() {
        DialogManager2.register(previous);
    }

    private static MelriLioRequest request(String json) {
        return GsonHolder.gson.fromJson(json, MelriLioRequest.class);
    }

    @Test
    public void pageCallPopsThroughRegistryNavigatorWithDataAndCount() {
        MelriLioHandler handler = new MelriLioHandler(activity);
        assertEquals("melriLio", handler.getModuleName());

        handler.onBridgeCalled(request("{\"data\":\"{\\\"orderId\\\":7}\",\"count\":2}"));

        assertEquals(1, pops.size());
        assertEquals(activity, pops.get(0)[0]);
        assertEquals(7, ((JsonObject) pops.get(0)[1]).get("orderId").getAsInt());
        assertEquals(2, pops.get(0)[2]);
    }

    @Test
    public void unparsableDataOrNullRequestPopsNothing() {
        MelriLioHandler handler = new MelriLioHandler(activity);

        handler.onBridgeCalled(request("{\"data\":\"not json {\",\"count\":1}"));
        handler.onBridgeCalled(null);

        assertTrue(pops.isEmpty());
    }
}
