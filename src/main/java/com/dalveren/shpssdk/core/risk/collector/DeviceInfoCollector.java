/*
 * Collects a status code and a text value for reporting, caches them in ReportCache under keys
 * 4262 and 4263, and persists them in EncryptedPrefs. collectServiceInfo first fills the cache
 * from values stored earlier, then stores a status of 0 and starts an asynchronous load. When the
 * load calls back, both cache entries and the stored values are replaced with this run's status
 * and text. The text is capped at MAX_LENGTH characters wherever it is read or written.
 */
package com.dalveren.shpssdk.core.risk.collector;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdk.ShpsService;
import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.device.AppInfo;
import com.dalveren.shpssdk.device.CompanionDetector;
import com.dalveren.shpssdk.device.DeviceInfo2;
import com.dalveren.shpssdk.device.EncryptedPrefs;
import com.dalveren.shpssdk.device.EventLogger2;
import com.dalveren.shpssdk.device.RiskTokenManager2;
import com.dalveren.shpssdk.device.ServiceInfoClient;
import com.dalveren.shpssdk.device.report.ReportCache;
import com.dalveren.shpssdk.device.report.Reporter;

import java.util.HashMap;

public class DeviceInfoCollector implements Reporter {

    public static final String TAG = StringCodec.decodeXor("2534", "wwvuuwvwv");
    /**
     * Upper bound, in characters, for text put into the cache or storage; longer strings keep
     * their first 512 characters.
     */
    private static final int MAX_LENGTH = 512;

    @Override
    public void prepare() {

    }

    /**
     * Every error is caught and printed, so callers always get null; the real results arrive later
     * through ReportCache.
     */
    public Void collectServiceInfo() {
        try {
            Context context = RiskTokenManager2.getInstance().getContext();
            AppInfo.getInstance();

            // The cache is seeded from stored values before saveResult(0, null) runs, so it holds
            // a usable value until the async callback replaces it.
            ReportCache.getInstance().put(4262, loadStatus());
            ReportCache.getInstance().put(4263, loadValue());
            saveResult(0, null);

            // Status 2 means non-empty content and 1 means empty or null, so a finished load never
            // leaves the 0 stored above.
            ServiceInfoClient.loadAndReport(context, new ServiceInfoClient.ResultCallback() {
                @Override
                public void onResult(String content) {

                    int code;
                    if (!TextUtils.isEmpty(content)) {
                        code = 2;
                    } else {
                        code = 1;
                    }

                    ReportCache.getInstance().put(4262, code);

                    // Example: 700 characters of content are cut to the first 512 before being
                    // cached and saved.
                    if (!TextUtils.isEmpty(content) && content.length() > MAX_LENGTH) {
                        content = content.substring(0, MAX_LENGTH);
                    }

                    ReportCache.getInstance().put(4263, content);
                    saveResult(code, content);
                }
            });
            if (DeviceInfo2.isComponentHidden(context, context.getPackageManager(), ShpsService.class)) {
                EventLogger2.log(32, EventLogger2.Level.WARNING);
            }
            CompanionDetector.checkCompanion(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getKey() {
        return TAG;
    }

    @Override
    public Object collect() {
        return collectServiceInfo();
    }

    @Override
    public void appendParams(HashMap params) {
        // no additional params to append for this collector
    }

    /**
     * A null content is stored as an empty string, so later reads see "" rather than a missing
     * value.
     */
    private void saveResult(int code, String content) {
        EncryptedPrefs.putString(StringCodec.decodeXor("43444145", "wvwwuuwuw"), "" + code);
        EncryptedPrefs.putString(StringCodec.decodeXor("42474144", "vuwwuuvvv"), content == null ? "" : content);
    }

    /**
     * The stored flag is normally an integer status. If it does not parse as one, it is read as a
     * boolean, turned into a status and written back. "true" becomes 2 when a stored value exists
     * and 1 otherwise. Any other text becomes 0, because Boolean.parseBoolean only accepts "true".
     * An empty or missing flag returns 0 without writing anything.
     */
    private int loadStatus() {
        int statusFlags = 0;
        String flagValue = EncryptedPrefs.getStringValue(StringCodec.decodeXor("43454347", "wwuuuuuwv"), "");
        if (!TextUtils.isEmpty(flagValue)) {
            String dropValue = null;
            try {
                statusFlags = Integer.parseInt(flagValue);
            } catch (Throwable e) {
                try {
                    int legacyStatus;
                    boolean legacyFlag = Boolean.parseBoolean(flagValue);
                    if (legacyFlag) {
                        dropValue = loadValue();
                        legacyStatus = TextUtils.isEmpty(dropValue) ? 1 : 2;
                    } else {
                        legacyStatus = 0;
                    }
                    saveResult(legacyStatus, dropValue);
                    statusFlags = legacyStatus;
                } catch (Throwable ignore) {
                    // keep default value
                }
            }
        }
        return statusFlags;
    }

    private String loadValue() {
        String result = EncryptedPrefs.getStringValue(
                StringCodec.decodeXor("41444145", "uvwvvuuwv"),
                "");
        if (!TextUtils.isEmpty(result) && result.length() > MAX_LENGTH) {
            result = result.substring(0, MAX_LENGTH);
        }
        return result;
    }
}
