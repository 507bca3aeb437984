/*
 * Works on the ReactRuntime objects of the current process for remote callers. emitJsEvent sends a
 * device event to the React context of each listed app. handleMessage hands a message to
 * ActionManager for each listed app's runtime. Apps with no runtime or no context in this process
 * are skipped with a warning.
 */
package com.dalveren.react.sdk.reactmanager;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.dalveren.react.sdk.log.ReactLog;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;
import com.dalveren.react.sdk.reactmanager.action.ActionManager;

import java.util.List;

public class RemoteReactRuntimeServiceImpl implements IRemoteReactRuntimeService {
    private static final String TAG = "RemoteReactRuntimeServiceImpl";

    private void emitJsEventInternal(AppRecord appRecord, String eventName, Object params) {
        ReactLog.i(TAG, "emitJsEventInternal: appRecord.name = " + appRecord.getName() + " eventName = " + eventName);
        ReactContext reactContext = ReactManagerService.get().getReactContext(appRecord);
        if (reactContext == null) {
            ReactLog.w(TAG, "emitJsEventInternal: reactContext == null");
            return;
        }
        // The same params object goes to every app in the loop, and a native map can be handed to
        // JavaScript only once, so each emit gets its own copy.
        if (params instanceof WritableNativeMap) {
            params = ((WritableNativeMap) params).copy();
        }
        // Exceptions are logged and swallowed so the remaining apps in the list still receive the
        // event.
        try {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
        } catch (Exception e) {
            ReactLog.e(TAG, "emitJsEvent: exception ", e);
        }
    }

    @Override
    public void emitJsEvent(@NonNull String packageName, List<AppRecord> appRecordList, String eventName, Object params) {
        ReactLog.i(TAG, "emitJsEvent: pid = " + android.os.Process.myPid());

        for (AppRecord appRecord : appRecordList) {
            emitJsEventInternal(appRecord, eventName, params);
        }
    }

    @Override
    public void handleMessage(@NonNull String packageName, List<AppRecord> appRecordList, int msgType, String msgData) {
        // Each app is handled independently; a missing runtime skips only that app.
        for (AppRecord appRecord : appRecordList) {
            ReactRuntime reactRuntime = ReactManagerService.get().getReactRuntime(appRecord);
            if (reactRuntime == null) {
                ReactLog.w(TAG, "handleMessage, reactRuntime is not valid");
                continue;
            }

            ActionManager.findActionAndExecute(msgType, msgData, reactRuntime);
        }
    }

}
