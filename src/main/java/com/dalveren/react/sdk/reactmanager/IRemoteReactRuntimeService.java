/*
 * Declares the cross-process runtime service: besides handling messages from IMessageHandle, it
 * pushes one JavaScript event to each listed app.
 */
package com.dalveren.react.sdk.reactmanager;

import androidx.annotation.NonNull;

import com.dalveren.react.sdk.messagemanager.IMessageHandle;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;

import java.util.List;

public interface IRemoteReactRuntimeService extends IMessageHandle {

    /** Emits a javascript event to the given apps. */
    void emitJsEvent(@NonNull String packageName, List<AppRecord> appRecordList, String eventName, Object params);

}
