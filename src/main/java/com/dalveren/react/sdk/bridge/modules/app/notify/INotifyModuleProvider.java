package com.dalveren.react.sdk.bridge.modules.app.notify;

import com.google.gson.JsonElement;

/** The host's handler for app events that JS pages announce through NotifyModule. */
public interface INotifyModuleProvider {
    void notifyAppEvent(String notifyType, JsonElement notifyMessage);
}
