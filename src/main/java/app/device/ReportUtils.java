/*
 * Detects the tracking kit at run time and completes report headers, filling unset fields with
 * values from MmsSdkUtils.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;

import modules.ReportModule.ReportHeader;
import trackingkit.TrackingKit;

public class ReportUtils {
   public static boolean hasTrackingKit() {
        try {
            // touching the tracking kit class fails when the SDK is missing
            Context context = TrackingKit.context;
            // Reaching this line shows only that the class loaded; the value that was read is not
            // checked.
            return true;
        } catch (Throwable e) {
            // A missing class surfaces as NoClassDefFoundError, which is an Error, so the catch
            // takes Throwable; the failure is logged on every call.
            MmsLog.logErrorWithThrowable("MmsReportUtil", "Find sztrackingkit SDK failed!", e);
            return false;
        }
    }

    /**
     * Builds a new header and treats zero or empty fields as unset: userId 0 becomes
     * MmsSdkUtils.getUserId(), which is -1 without a user module; timestamp 0 becomes the current
     * time in milliseconds; an empty protocolVersion becomes "0.0.4"; and networkType 0 is read
     * from the app context. Values that are set are kept, and a null header throws
     * NullPointerException.
     */
    public static ReportHeader buildReport(ReportHeader header) {
        ReportHeader.ReportHeaderBuilder builder = new ReportHeader.ReportHeaderBuilder()
                .bizId(header.bizId)
                .eventType(header.eventType)
                .payload(header.payload)
                .userId(header.userId == 0 ? MmsSdkUtils.getUserId() : header.userId)
                .deviceId(TextUtils.isEmpty(header.deviceId) ? MmsSdkUtils.getDeviceId() : header.deviceId)
                .deviceModel(TextUtils.isEmpty(header.deviceModel) ? MmsSdkUtils.getDeviceModel() : header.deviceModel)
                .osVersion(TextUtils.isEmpty(header.osVersion) ? MmsSdkUtils.getSdkVersion() : header.osVersion)
                .appVersion(TextUtils.isEmpty(header.appVersion) ? MmsSdkUtils.getAppVersionName() : header.appVersion)
                .appChannel(TextUtils.isEmpty(header.appChannel) ? MmsSdkUtils.getAppChannel() : header.appChannel)
                .platform(header.platform == 0 ? 0 : header.platform)
                .timestamp(header.timestamp == 0 ? System.currentTimeMillis() : header.timestamp)
                .protocolVersion(TextUtils.isEmpty(header.protocolVersion) ? "0.0.4" : header.protocolVersion)
                .networkType(header.networkType == 0
                        ? BoxManager.getNetworkType(MmsSdkUtils.getAppContext()) : header.networkType)
                .appId(TextUtils.isEmpty(header.appId) ? MmsSdkUtils.getAppId() : header.appId);
        // Optional strings reach the builder only when non-empty, while flags, duration and
        // errorCode are copied as they are, zero included.
        if (!TextUtils.isEmpty(header.sessionId)) {
            builder.sessionId(header.sessionId);
        }
        if (!TextUtils.isEmpty(header.traceId)) {
            builder.traceId(header.traceId);
        }
        builder.flags(header.flags);
        if (!TextUtils.isEmpty(header.pageName)) {
            builder.pageName(header.pageName);
        }
        builder.duration(header.duration);
        if (!TextUtils.isEmpty(header.errorMessage)) {
            builder.errorMessage(header.errorMessage);
        }
        builder.errorCode(header.errorCode);
        if (!TextUtils.isEmpty(header.url)) {
            builder.url(header.url);
        }
        if (!TextUtils.isEmpty(header.extra)) {
            builder.extra(header.extra);
        }
        if (!TextUtils.isEmpty(header.sdkVersion)) {
            builder.sdkVersion(header.sdkVersion);
        }
        return builder.build();
    }
}
