package com.pellavio.cloudservicev2.common;

import appconfig2.AppConfig;

/**
 * Broadcast action sent when an API response requires an app update to keep working.
 */
public class ActionConstants {

    /**
     * This is evaluated once, when the class loads, so later changes to the user token do not
     * change the action string.
     */
    public static final String updateRequiredAction = AppConfig.getInstance().getPackageName() + ".ACTION_UPDATE_REQUIRED_TO_WORK" + AppConfig.getInstance().getUserToken();
}
