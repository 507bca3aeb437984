/*
 * Exposes date and time pickers to JavaScript under the module name in NAME, delegating the actual
 * dialogs to a DatePickerHelper built in initHelper. Each bridge call moves to the UI thread,
 * checks the react tag, and only then parses the JSON options with Gson. The parsed options, the
 * current activity and the promise wrapped in a PromiseResolver then go to the helper, which
 * settles the promise.
 */
package com.dalveren.react.sdk.bridge.modules.ui.datepicker;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseLifecycleModule;
import com.dalveren.react.sdk.bridge.protocol.DatePickerOption;
import com.dalveren.react.sdk.bridge.protocol.TimePickerOption;
import com.dalveren.react.sdk.util.GsonUtil;

import com.dalveren.react.sdk.annotation.ModuleName;

@ModuleName(name = DatePickerModule.NAME)
public class DatePickerModule extends ReactBaseLifecycleModule<DatePickerHelper> {

    public static final String NAME = "GADatePicker";

    public DatePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public DatePickerHelper initHelper(IReactHost host) {
        // A new helper is built without using the host, so nothing in it depends on which host
        // asked for it.
        return new DatePickerHelper();
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void show(final int reactTag, final String options, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Requests whose tag does not match this module's host are dropped before any
                // parsing happens.
                if (isMatchingReactTag(reactTag)) {
                    // Gson returns null for a null options string, so the helper can receive null
                    // options.
                    DatePickerOption ops = GsonUtil.GSON.
                            fromJson(options, DatePickerOption.class);
                    // getHelper() can return null here, and in that case the request is silently
                    // skipped.
                    if (getHelper() != null) {
                        getHelper().showDatePicker(getCurrentActivity(), ops,
                                new PromiseResolver<>(promise));
                    }
                }
            }
        });
    }


    /**
     * Follows the same thread, tag and helper checks as show, but parses TimePickerOption instead.
     */
    @ReactMethod
    public void showTimePicker(final int reactTag, final String options, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMatchingReactTag(reactTag)) {
                    TimePickerOption ops = GsonUtil.GSON.
                            fromJson(options, TimePickerOption.class);
                    if (getHelper() != null) {
                        getHelper().showTimePicker(getCurrentActivity(), ops,
                                new PromiseResolver<>(promise));
                    }
                }
            }
        });
    }
}
