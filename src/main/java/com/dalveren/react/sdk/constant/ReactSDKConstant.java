/*
 * Shared string keys for passing the app record, process record and page name, a package prefix,
 * and the main bundle file names; the bundle names are non-final and can be reassigned.
 */
package com.dalveren.react.sdk.constant;

public class ReactSDKConstant {
    public static final String PARAM_APP_RECORD = "value_param_app_record";
    public static final String PARAM_PROCESS_RECORD = "value_param_process_record";
    public static final String PAGE_NAME = "react_page_name";

    public static final String RN_PREFIX = "@shopee-rn/";

    public static String COMMON_MAIN_BUNDLE = "common.android.js";
    public static String HERMES_MAIN_BUNDLE = "common.android.hermes";
}
