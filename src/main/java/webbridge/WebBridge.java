package webbridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dalveren.web.sdk.bridge.internal.BridgeMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Routes the page's bridge calls ({handlerName, data, callbackId}) to the module of that name and
 * sends module events back as {handlerName, data} through WebViewJavascriptBridge.
 */
public class WebBridge implements BridgeEmitter {

    /** The name under which the host object is exposed to page JavaScript. */
    public static final String JS_INTERFACE_NAME = "WebViewJavascriptBridgeAndroid";
    static final String BACK_HANDLER = "onBackPressed";

    private final Map<String, BridgeModule> mModules;
    private final Map<String, Boolean> mHandlers = new HashMap<>();
    private final Gson mGson = new Gson();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<WebView> mView = new WeakReference<>(null);

    WebBridge(Map<String, BridgeModule> modules) {
        mModules = modules;
    }

    public BridgeModule getModule(String name) {
        return mModules.get(name);
    }

    public void attachView(WebView view) {
        mView = new WeakReference<>(view);
        view.addJavascriptInterface(this, JS_INTERFACE_NAME);
        for (BridgeModule module : mModules.values()) {
            module.onAttachView(view, this);
        }
    }

    /** A call from the page; runs the module on the main thread. */
    @JavascriptInterface
    public void sendMsg(final String bridgeJsonStr) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(bridgeJsonStr);
            }
        });
    }

    @SuppressWarnings("unchecked")
    void dispatch(String bridgeJsonStr) {
        JsonObject message = JsonParser.parseString(bridgeJsonStr).getAsJsonObject();
        String handlerName = message.has("handlerName") ? message.get("handlerName").getAsString() : null;
        BridgeModule module = handlerName == null ? null : mModules.get(handlerName);
        if (module == null) {
            return;
        }
        JsonElement data = message.get("data");
        Object request = data == null || data.isJsonNull() || module.getRequestClass() == Void.class
                ? null : mGson.fromJson(data, module.getRequestClass());
        String eventName = message.has("callbackId") ? message.get("callbackId").getAsString() : null;
        module.onBridgeCalled(eventName, request);
    }

    /** The page reports whether it registered a handler of this name ("true"/"false"). */
    @JavascriptInterface
    public void onHasHandler(String handlerName, String has) {
        mHandlers.put(handlerName, Boolean.parseBoolean(has));
    }

    /** Back is handed to the page when it has a back handler. */
    public boolean onBackPressed() {
        Boolean has = mHandlers.get(BACK_HANDLER);
        if (has == null || !has) {
            return false;
        }
        emit(BACK_HANDLER, null);
        return true;
    }

    @Override
    public void emit(String eventName, Object data) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        JsonObject container = new JsonObject();
        container.addProperty("handlerName", eventName);
        container.add("data", data == null ? null : mGson.toJsonTree(data));
        final String json = container.toString().replace("\\", "\\\\").replace("'", "\\'");
        final String js = String.format(Locale.ENGLISH,
                "if(typeof(WebViewJavascriptBridge) != 'undefined'){"
                        + "WebViewJavascriptBridge._handleMessageFromObjC('%s');}", json);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebView view = mView.get();
                if (view != null) {
                    view.evaluateJavascript(js, null);
                }
            }
        });
    }

    @Override
    public void emit(BridgeMessage message) {
        emit(message.handlerName, message.data);
    }

    public void onShowView() {
        for (BridgeModule module : mModules.values()) {
            module.onShowView();
        }
    }

    public void onHideView() {
        for (BridgeModule module : mModules.values()) {
            module.onHideView();
        }
    }

    public void onDestroy() {
        for (BridgeModule module : mModules.values()) {
            module.onDestroy();
        }
        mView.clear();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (BridgeModule module : mModules.values()) {
            module.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResult) {
        for (BridgeModule module : mModules.values()) {
            module.onRequestPermissionsResult(activity, requestCode, permissions, grantResult);
        }
    }

    public void onNewIntent(Intent intent) {
        for (BridgeModule module : mModules.values()) {
            module.onNewIntent(intent);
        }
    }

    public static class Builder {
        private final List<BridgeModule> mModules = new ArrayList<>();

        public Builder addModule(BridgeModule module) {
            mModules.add(module);
            return this;
        }

        /** Adds every module the registry supplies. */
        public Builder addProvider(ModuleRegistry provider) {
            mModules.addAll(provider.getModules());
            return this;
        }

        public WebBridge build() {
            Map<String, BridgeModule> modules = new LinkedHashMap<>();
            for (BridgeModule module : mModules) {
                modules.put(module.getModuleName(), module);
            }
            return new WebBridge(modules);
        }
    }
}
