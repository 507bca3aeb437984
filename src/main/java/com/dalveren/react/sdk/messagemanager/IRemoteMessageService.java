/*
 * Remote-facing API that routes JS events or numeric messages either to one named app or to every
 * known app.
 */
package com.dalveren.react.sdk.messagemanager;

public interface IRemoteMessageService {
    /**
     * 给指定业务发送JS事件
     */
    void emitJsEvent(String appName, String eventName, Object dataMap);

    /**
     * 给所有业务发送JS事件
     */
    void emitJsEventToAll(String eventName, Object dataMap);

    void sendMessage(int msgId, String appName, String params);

    void sendMessageToAll(int msgId, String params);
}
