/*
 * Listens for the update-required broadcast while an activity is registered and opens the
 * force-update screen with the broadcast's payload. register stores the activity and subscribes
 * once. onReceive parses the JSON extra into ApiResult2 and launches ForceUpdateActivity.
 * unregister unsubscribes.
 */
package com.pellavio.deliverynow.common.services.updatemeta;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.pellavio.cloudservicev2.common.ActionConstants;
import com.pellavio.core.json.GsonHelper;
import com.pellavio.deliverynow.deliverynow.activities.ForceUpdateActivity;
import com.pellavio.utils.StringChecks;
import com.dalveren.android.log.impl.LogManager;

import api.response.ApiResult2;

public class DNForceUpgradeReceiver extends BroadcastReceiver {

    private static final String TAG = DNForceUpgradeReceiver.class.getName();

    private Activity activity;

    /**
     * Prevents registering the same receiver twice, and is reset only when unregistering succeeds.
     */
    private boolean isRegister = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogManager.debug(TAG, () -> "onReceive()");
        // Ignores broadcasts once the stored activity is finishing, and also ignores a blank JSON
        // extra, so no screen is launched from a closing activity or without a payload.
        if (activity != null && !activity.isFinishing() && intent != null) {
            try {
                String json = intent.getStringExtra("BROADCAST_UPDATE_REQUIRED_TO_WORK");
                if (!StringChecks.isBlank(json)) {
                    ApiResult2 apiResult2 = GsonHelper.getDefaultGson().fromJson(json, ApiResult2.class);
                    ForceUpdateActivity.launch(activity, apiResult2);
                }
            } catch (Exception e) {
                LogManager.info(TAG, () -> Log.getStackTraceString(e));
            }
        }
    }

    public void register(Activity activity) {
        // A second call is ignored even with a different activity, so the first activity stays the
        // launch target until unregister.
        if (!isRegister) {
            isRegister = true;
            this.activity = activity;
            activity.registerReceiver(this, new IntentFilter(ActionConstants.updateRequiredAction), 4);
        } else {
            LogManager.warn(TAG, () -> "registered...");
        }
    }

    public void unregister(Activity activity) {
        try {
            activity.unregisterReceiver(this);
            // Reset only after a successful unregister; if unregisterReceiver throws, the flag
            // stays true and later register calls are ignored.
            isRegister = false;
        } catch (Exception e) {
            LogManager.info(TAG, () -> Log.getStackTraceString(e));
        }
    }

}
