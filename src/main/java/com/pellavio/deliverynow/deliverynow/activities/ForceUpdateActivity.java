/*
 * Shows a force-update dialog from an API result. launch copies the result's error title, message
 * and app id into intent extras. onCreate reads them back and hands them to
 * DialogHelper2.showForceUpdate, and it finishes instead if there is no intent or the call throws.
 */
package com.pellavio.deliverynow.deliverynow.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import dialog.DialogHelper2;
import app.ui.base2.ViewCacheActivity;
import api.response.ApiResult2;

public class ForceUpdateActivity extends ViewCacheActivity {
    public static String extraDataKey = "extra_data";
    public static String extraTitleKey = "extra_title";
    public static String extraMsgKey = "extra_msg";
    public static String extraAppIdKey = "extra_app_id";

    /**
     * With a null apiResult no extras are added, so onCreate reads null for the title, message and
     * app id. FLAG_ACTIVITY_SINGLE_TOP stops a second launch from stacking another copy when one
     * is already on top.
     */
    public static void launch(Activity activity, ApiResult2 apiResult) {
        Intent intent = new Intent(activity, ForceUpdateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (apiResult != null) {
            intent.putExtra(extraDataKey, apiResult.getHttpCode());
            intent.putExtra(extraTitleKey, apiResult.getErrorTitle());
            intent.putExtra(extraMsgKey, apiResult.getErrorMsg());
            intent.putExtra(extraAppIdKey, apiResult.getAppId());
        }
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added to the window, so this runs
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            if (getIntent() != null) {
                DialogHelper2.showForceUpdate(
                        this,
                        530,
                        getIntent().getStringExtra(extraTitleKey),
                        getIntent().getStringExtra(extraMsgKey),
                        getIntent().getStringExtra(extraAppIdKey)
                );
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
