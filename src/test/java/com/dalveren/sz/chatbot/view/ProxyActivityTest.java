package com.dalveren.sz.chatbot.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.dalveren.sdk.modules.SDKRegistry;
import com.ice.restring.Restring;
import com.dalveren.sdk.modules.ui.navigator.NavigationPath;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import core.AppContextHolder;
import sdkholder.DialogManager2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProxyActivityTest {

    private final List<NavigationPath> opened = new ArrayList<>();

    @After
    public void tearDown() {
        DialogManager2.register(null);
    }

    @Test
    public void webUrlIsHandedToTheSdkNavigatorAndTheProxyCloses() {
        registerNavigator();
        ProxyActivity activity = start(new Intent().putExtra("KEY_JUMP_DES", 4)
                .putExtra("extra_chat_url", "https://chatbot.example/faq"));

        assertEquals(1, opened.size());
        assertEquals(NavigationPath.TYPE_WEB, opened.get(0).type);
        assertEquals("https://chatbot.example/faq", opened.get(0).url);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUrlOfNoKnownKindOpensNothing() {
        registerNavigator();
        ProxyActivity activity = start(new Intent().putExtra("KEY_JUMP_DES", 4)
                .putExtra("extra_chat_url", "ftp://chatbot.example"));

        assertTrue(opened.isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeChatAsksFirstAndClosesOnConfirm() {
        ProxyActivity activity = start(new Intent().putExtra("KEY_JUMP_DES", 2));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    private void registerNavigator() {
        SDKRegistry.Builder builder = new SDKRegistry.Builder();
        builder.setNavigator((activity, path, params) -> opened.add(path));
        DialogManager2.register(builder.build());
    }

    private ProxyActivity start(Intent intent) {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        Restring.f(RuntimeEnvironment.getApplication(), () -> Locale.ENGLISH);
        intent.setClass(RuntimeEnvironment.getApplication(), ProxyActivity.class);
        return Robolectric.buildActivity(ProxyActivity.class, intent).setup().get();
    }
}
