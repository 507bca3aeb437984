package com.dalveren.luban.common.model.common;

import com.google.protobuf.CodedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The APM report messages (Data = Metric + CommonInfo) that PbReporter uploads, as plain classes with the
 * builders and setters their callers use; toByteArray writes protobuf's wire form (fields numbered from 1
 * in declaration order, unset fields left out).
 */
public final class DataOuterClass {
    private DataOuterClass() {}

    public abstract static class Message {
        abstract void writeTo(CodedOutputStream out) throws IOException;

        public byte[] toByteArray() {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                writeTo(out);
                out.flush();
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class CommonInfo extends Message {
        private String sessionId;
        private String deSessionId;
        private String deviceId;
        private String userId;
        private int rnBundleCount;
        private String rnBundleVersion;
        private int deAppId;
        private String bundleId;
        private String appVersion;
        private String apmSdkVersion;
        private String osVersion;
        private String deviceType;
        private int networkStatus;
        private String carrierProviderName;
        private String carrierProviderCode;
        private long totalStorageSize;
        private int screenWidth;
        private int screenHeight;
        private double screenDensity;
        private String timezone;
        private String osRegion;
        private long totalMemory;
        private boolean isFreshInstall;
        private boolean isFirstLaunch;
        private double latitude;
        private double longitude;
        private int osType;
        private long availableMemory;
        private long availableStorageSize;
        private long currentTime;
        private boolean isSimulator;
        private double screenBrightness;
        private boolean isRoot;
        private boolean isVpn;
        private String localWifiIp;
        private int v0;
        private String d0;
        private String d1;
        private String d2;
        private String d3;
        private String d4;
        private String d5;
        private String d6;
        private String d7;
        private String d8;
        private String d9;
        private String d10;
        private String d11;

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            if (sessionId != null && !sessionId.isEmpty()) out.writeString(1, sessionId);
            if (deSessionId != null && !deSessionId.isEmpty()) out.writeString(2, deSessionId);
            if (deviceId != null && !deviceId.isEmpty()) out.writeString(3, deviceId);
            if (userId != null && !userId.isEmpty()) out.writeString(4, userId);
            if (rnBundleCount != 0) out.writeInt32(5, rnBundleCount);
            if (rnBundleVersion != null && !rnBundleVersion.isEmpty()) out.writeString(6, rnBundleVersion);
            if (deAppId != 0) out.writeInt32(7, deAppId);
            if (bundleId != null && !bundleId.isEmpty()) out.writeString(8, bundleId);
            if (appVersion != null && !appVersion.isEmpty()) out.writeString(9, appVersion);
            if (apmSdkVersion != null && !apmSdkVersion.isEmpty()) out.writeString(10, apmSdkVersion);
            if (osVersion != null && !osVersion.isEmpty()) out.writeString(11, osVersion);
            if (deviceType != null && !deviceType.isEmpty()) out.writeString(12, deviceType);
            if (networkStatus != 0) out.writeInt32(13, networkStatus);
            if (carrierProviderName != null && !carrierProviderName.isEmpty()) out.writeString(14, carrierProviderName);
            if (carrierProviderCode != null && !carrierProviderCode.isEmpty()) out.writeString(15, carrierProviderCode);
            if (totalStorageSize != 0L) out.writeInt64(16, totalStorageSize);
            if (screenWidth != 0) out.writeInt32(17, screenWidth);
            if (screenHeight != 0) out.writeInt32(18, screenHeight);
            if (screenDensity != 0.0) out.writeDouble(19, screenDensity);
            if (timezone != null && !timezone.isEmpty()) out.writeString(20, timezone);
            if (osRegion != null && !osRegion.isEmpty()) out.writeString(21, osRegion);
            if (totalMemory != 0L) out.writeInt64(22, totalMemory);
            if (isFreshInstall != false) out.writeBool(23, isFreshInstall);
            if (isFirstLaunch != false) out.writeBool(24, isFirstLaunch);
            if (latitude != 0.0) out.writeDouble(25, latitude);
            if (longitude != 0.0) out.writeDouble(26, longitude);
            if (osType != 0) out.writeInt32(27, osType);
            if (availableMemory != 0L) out.writeInt64(28, availableMemory);
            if (availableStorageSize != 0L) out.writeInt64(29, availableStorageSize);
            if (currentTime != 0L) out.writeInt64(30, currentTime);
            if (isSimulator != false) out.writeBool(31, isSimulator);
            if (screenBrightness != 0.0) out.writeDouble(32, screenBrightness);
            if (isRoot != false) out.writeBool(33, isRoot);
            if (isVpn != false) out.writeBool(34, isVpn);
            if (localWifiIp != null && !localWifiIp.isEmpty()) out.writeString(35, localWifiIp);
            if (v0 != 0) out.writeInt32(36, v0);
            if (d0 != null && !d0.isEmpty()) out.writeString(37, d0);
            if (d1 != null && !d1.isEmpty()) out.writeString(38, d1);
            if (d2 != null && !d2.isEmpty()) out.writeString(39, d2);
            if (d3 != null && !d3.isEmpty()) out.writeString(40, d3);
            if (d4 != null && !d4.isEmpty()) out.writeString(41, d4);
            if (d5 != null && !d5.isEmpty()) out.writeString(42, d5);
            if (d6 != null && !d6.isEmpty()) out.writeString(43, d6);
            if (d7 != null && !d7.isEmpty()) out.writeString(44, d7);
            if (d8 != null && !d8.isEmpty()) out.writeString(45, d8);
            if (d9 != null && !d9.isEmpty()) out.writeString(46, d9);
            if (d10 != null && !d10.isEmpty()) out.writeString(47, d10);
            if (d11 != null && !d11.isEmpty()) out.writeString(48, d11);
        }

        public static final class Builder {
            private final CommonInfo message = new CommonInfo();
            public Builder setSessionId(String value) { message.sessionId = value; return this; }
            public Builder setDeSessionId(String value) { message.deSessionId = value; return this; }
            public Builder setDeviceId(String value) { message.deviceId = value; return this; }
            public Builder setUserId(String value) { message.userId = value; return this; }
            public Builder setRnBundleCount(int value) { message.rnBundleCount = value; return this; }
            public Builder setRnBundleVersion(String value) { message.rnBundleVersion = value; return this; }
            public Builder setDeAppId(int value) { message.deAppId = value; return this; }
            public Builder setBundleId(String value) { message.bundleId = value; return this; }
            public Builder setAppVersion(String value) { message.appVersion = value; return this; }
            public Builder setApmSdkVersion(String value) { message.apmSdkVersion = value; return this; }
            public Builder setOsVersion(String value) { message.osVersion = value; return this; }
            public Builder setDeviceType(String value) { message.deviceType = value; return this; }
            public Builder setNetworkStatus(int value) { message.networkStatus = value; return this; }
            public Builder setCarrierProviderName(String value) { message.carrierProviderName = value; return this; }
            public Builder setCarrierProviderCode(String value) { message.carrierProviderCode = value; return this; }
            public Builder setTotalStorageSize(long value) { message.totalStorageSize = value; return this; }
            public Builder setScreenWidth(int value) { message.screenWidth = value; return this; }
            public Builder setScreenHeight(int value) { message.screenHeight = value; return this; }
            public Builder setScreenDensity(double value) { message.screenDensity = value; return this; }
            public Builder setTimezone(String value) { message.timezone = value; return this; }
            public Builder setOsRegion(String value) { message.osRegion = value; return this; }
            public Builder setTotalMemory(long value) { message.totalMemory = value; return this; }
            public Builder setIsFreshInstall(boolean value) { message.isFreshInstall = value; return this; }
            public Builder setIsFirstLaunch(boolean value) { message.isFirstLaunch = value; return this; }
            public Builder setLatitude(double value) { message.latitude = value; return this; }
            public Builder setLongitude(double value) { message.longitude = value; return this; }
            public Builder setOsType(int value) { message.osType = value; return this; }
            public Builder setAvailableMemory(long value) { message.availableMemory = value; return this; }
            public Builder setAvailableStorageSize(long value) { message.availableStorageSize = value; return this; }
            public Builder setCurrentTime(long value) { message.currentTime = value; return this; }
            public Builder setIsSimulator(boolean value) { message.isSimulator = value; return this; }
            public Builder setScreenBrightness(double value) { message.screenBrightness = value; return this; }
            public Builder setIsRoot(boolean value) { message.isRoot = value; return this; }
            public Builder setIsVpn(boolean value) { message.isVpn = value; return this; }
            public Builder setLocalWifiIp(String value) { message.localWifiIp = value; return this; }
            public Builder setV0(int value) { message.v0 = value; return this; }
            public Builder setD0(String value) { message.d0 = value; return this; }
            public Builder setD1(String value) { message.d1 = value; return this; }
            public Builder setD2(String value) { message.d2 = value; return this; }
            public Builder setD3(String value) { message.d3 = value; return this; }
            public Builder setD4(String value) { message.d4 = value; return this; }
            public Builder setD5(String value) { message.d5 = value; return this; }
            public Builder setD6(String value) { message.d6 = value; return this; }
            public Builder setD7(String value) { message.d7 = value; return this; }
            public Builder setD8(String value) { message.d8 = value; return this; }
            public Builder setD9(String value) { message.d9 = value; return this; }
            public Builder setD10(String value) { message.d10 = value; return this; }
            public Builder setD11(String value) { message.d11 = value; return this; }
            public CommonInfo build() { return message; }
        }
    }

    public static final class Metric extends Message {
        private int eventType;
        private String dimension0;
        private String dimension1;
        private String dimension2;
        private String dimension3;
        private String dimension4;
        private String dimension5;
        private String dimension6;
        private String dimension7;
        private String dimension8;
        private String dimension9;
        private String dimension10;
        private String dimension11;
        private String dimension12;
        private String dimension13;
        private String dimension14;
        private String dimension15;
        private String dimension16;
        private String dimension17;
        private String dimension18;
        private String dimension19;
        private String dimension20;
        private String dimension21;
        private String dimension22;
        private String dimension23;
        private String dimension24;
        private String dimension25;
        private String dimension26;
        private String dimension27;
        private String dimension28;
        private String dimension29;
        private double value0;
        private double value1;
        private double value2;
        private double value3;
        private double value4;
        private double value5;
        private double value6;
        private double value7;
        private double value8;
        private double value9;
        private double value10;
        private double value11;
        private double value12;
        private double value13;
        private double value14;
        private double value15;
        private double value16;
        private double value17;
        private double value18;
        private double value19;
        private double value20;
        private double value21;
        private double value22;
        private double value23;
        private double value24;
        private double value25;
        private double value26;
        private double value27;
        private double value28;
        private double value29;
        private String extra;

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            if (eventType != 0) out.writeInt32(1, eventType);
            if (dimension0 != null && !dimension0.isEmpty()) out.writeString(2, dimension0);
            if (dimension1 != null && !dimension1.isEmpty()) out.writeString(3, dimension1);
            if (dimension2 != null && !dimension2.isEmpty()) out.writeString(4, dimension2);
            if (dimension3 != null && !dimension3.isEmpty()) out.writeString(5, dimension3);
            if (dimension4 != null && !dimension4.isEmpty()) out.writeString(6, dimension4);
            if (dimension5 != null && !dimension5.isEmpty()) out.writeString(7, dimension5);
            if (dimension6 != null && !dimension6.isEmpty()) out.writeString(8, dimension6);
            if (dimension7 != null && !dimension7.isEmpty()) out.writeString(9, dimension7);
            if (dimension8 != null && !dimension8.isEmpty()) out.writeString(10, dimension8);
            if (dimension9 != null && !dimension9.isEmpty()) out.writeString(11, dimension9);
            if (dimension10 != null && !dimension10.isEmpty()) out.writeString(12, dimension10);
            if (dimension11 != null && !dimension11.isEmpty()) out.writeString(13, dimension11);
            if (dimension12 != null && !dimension12.isEmpty()) out.writeString(14, dimension12);
            if (dimension13 != null && !dimension13.isEmpty()) out.writeString(15, dimension13);
            if (dimension14 != null && !dimension14.isEmpty()) out.writeString(16, dimension14);
            if (dimension15 != null && !dimension15.isEmpty()) out.writeString(17, dimension15);
            if (dimension16 != null && !dimension16.isEmpty()) out.writeString(18, dimension16);
            if (dimension17 != null && !dimension17.isEmpty()) out.writeString(19, dimension17);
            if (dimension18 != null && !dimension18.isEmpty()) out.writeString(20, dimension18);
            if (dimension19 != null && !dimension19.isEmpty()) out.writeString(21, dimension19);
            if (dimension20 != null && !dimension20.isEmpty()) out.writeString(22, dimension20);
            if (dimension21 != null && !dimension21.isEmpty()) out.writeString(23, dimension21);
            if (dimension22 != null && !dimension22.isEmpty()) out.writeString(24, dimension22);
            if (dimension23 != null && !dimension23.isEmpty()) out.writeString(25, dimension23);
            if (dimension24 != null && !dimension24.isEmpty()) out.writeString(26, dimension24);
            if (dimension25 != null && !dimension25.isEmpty()) out.writeString(27, dimension25);
            if (dimension26 != null && !dimension26.isEmpty()) out.writeString(28, dimension26);
            if (dimension27 != null && !dimension27.isEmpty()) out.writeString(29, dimension27);
            if (dimension28 != null && !dimension28.isEmpty()) out.writeString(30, dimension28);
            if (dimension29 != null && !dimension29.isEmpty()) out.writeString(31, dimension29);
            if (value0 != 0.0) out.writeDouble(32, value0);
            if (value1 != 0.0) out.writeDouble(33, value1);
            if (value2 != 0.0) out.writeDouble(34, value2);
            if (value3 != 0.0) out.writeDouble(35, value3);
            if (value4 != 0.0) out.writeDouble(36, value4);
            if (value5 != 0.0) out.writeDouble(37, value5);
            if (value6 != 0.0) out.writeDouble(38, value6);
            if (value7 != 0.0) out.writeDouble(39, value7);
            if (value8 != 0.0) out.writeDouble(40, value8);
            if (value9 != 0.0) out.writeDouble(41, value9);
            if (value10 != 0.0) out.writeDouble(42, value10);
            if (value11 != 0.0) out.writeDouble(43, value11);
            if (value12 != 0.0) out.writeDouble(44, value12);
            if (value13 != 0.0) out.writeDouble(45, value13);
            if (value14 != 0.0) out.writeDouble(46, value14);
            if (value15 != 0.0) out.writeDouble(47, value15);
            if (value16 != 0.0) out.writeDouble(48, value16);
            if (value17 != 0.0) out.writeDouble(49, value17);
            if (value18 != 0.0) out.writeDouble(50, value18);
            if (value19 != 0.0) out.writeDouble(51, value19);
            if (value20 != 0.0) out.writeDouble(52, value20);
            if (value21 != 0.0) out.writeDouble(53, value21);
            if (value22 != 0.0) out.writeDouble(54, value22);
            if (value23 != 0.0) out.writeDouble(55, value23);
            if (value24 != 0.0) out.writeDouble(56, value24);
            if (value25 != 0.0) out.writeDouble(57, value25);
            if (value26 != 0.0) out.writeDouble(58, value26);
            if (value27 != 0.0) out.writeDouble(59, value27);
            if (value28 != 0.0) out.writeDouble(60, value28);
            if (value29 != 0.0) out.writeDouble(61, value29);
            if (extra != null && !extra.isEmpty()) out.writeString(62, extra);
        }

        public static final class Builder {
            private final Metric message = new Metric();
            public Builder setEventType(int value) { message.eventType = value; return this; }
            public Builder setDimension0(String value) { message.dimension0 = value; return this; }
            public Builder setDimension1(String value) { message.dimension1 = value; return this; }
            public Builder setDimension2(String value) { message.dimension2 = value; return this; }
            public Builder setDimension3(String value) { message.dimension3 = value; return this; }
            public Builder setDimension4(String value) { message.dimension4 = value; return this; }
            public Builder setDimension5(String value) { message.dimension5 = value; return this; }
            public Builder setDimension6(String value) { message.dimension6 = value; return this; }
            public Builder setDimension7(String value) { message.dimension7 = value; return this; }
            public Builder setDimension8(String value) { message.dimension8 = value; return this; }
            public Builder setDimension9(String value) { message.dimension9 = value; return this; }
            public Builder setDimension10(String value) { message.dimension10 = value; return this; }
            public Builder setDimension11(String value) { message.dimension11 = value; return this; }
            public Builder setDimension12(String value) { message.dimension12 = value; return this; }
            public Builder setDimension13(String value) { message.dimension13 = value; return this; }
            public Builder setDimension14(String value) { message.dimension14 = value; return this; }
            public Builder setDimension15(String value) { message.dimension15 = value; return this; }
            public Builder setDimension16(String value) { message.dimension16 = value; return this; }
            public Builder setDimension17(String value) { message.dimension17 = value; return this; }
            public Builder setDimension18(String value) { message.dimension18 = value; return this; }
            public Builder setDimension19(String value) { message.dimension19 = value; return this; }
            public Builder setDimension20(String value) { message.dimension20 = value; return this; }
            public Builder setDimension21(String value) { message.dimension21 = value; return this; }
            public Builder setDimension22(String value) { message.dimension22 = value; return this; }
            public Builder setDimension23(String value) { message.dimension23 = value; return this; }
            public Builder setDimension24(String value) { message.dimension24 = value; return this; }
            public Builder setDimension25(String value) { message.dimension25 = value; return this; }
            public Builder setDimension26(String value) { message.dimension26 = value; return this; }
            public Builder setDimension27(String value) { message.dimension27 = value; return this; }
            public Builder setDimension28(String value) { message.dimension28 = value; return this; }
            public Builder setDimension29(String value) { message.dimension29 = value; return this; }
            public Builder setValue0(double value) { message.value0 = value; return this; }
            public Builder setValue1(double value) { message.value1 = value; return this; }
            public Builder setValue2(double value) { message.value2 = value; return this; }
            public Builder setValue3(double value) { message.value3 = value; return this; }
            public Builder setValue4(double value) { message.value4 = value; return this; }
            public Builder setValue5(double value) { message.value5 = value; return this; }
            public Builder setValue6(double value) { message.value6 = value; return this; }
            public Builder setValue7(double value) { message.value7 = value; return this; }
            public Builder setValue8(double value) { message.value8 = value; return this; }
            public Builder setValue9(double value) { message.value9 = value; return this; }
            public Builder setValue10(double value) { message.value10 = value; return this; }
            public Builder setValue11(double value) { message.value11 = value; return this; }
            public Builder setValue12(double value) { message.value12 = value; return this; }
            public Builder setValue13(double value) { message.value13 = value; return this; }
            public Builder setValue14(double value) { message.value14 = value; return this; }
            public Builder setValue15(double value) { message.value15 = value; return this; }
            public Builder setValue16(double value) { message.value16 = value; return this; }
            public Builder setValue17(double value) { message.value17 = value; return this; }
            public Builder setValue18(double value) { message.value18 = value; return this; }
            public Builder setValue19(double value) { message.value19 = value; return this; }
            public Builder setValue20(double value) { message.value20 = value; return this; }
            public Builder setValue21(double value) { message.value21 = value; return this; }
            public Builder setValue22(double value) { message.value22 = value; return this; }
            public Builder setValue23(double value) { message.value23 = value; return this; }
            public Builder setValue24(double value) { message.value24 = value; return this; }
            public Builder setValue25(double value) { message.value25 = value; return this; }
            public Builder setValue26(double value) { message.value26 = value; return this; }
            public Builder setValue27(double value) { message.value27 = value; return this; }
            public Builder setValue28(double value) { message.value28 = value; return this; }
            public Builder setValue29(double value) { message.value29 = value; return this; }
            public Builder setExtra(String value) { message.extra = value; return this; }
            public Metric build() { return message; }
        }
    }

    public static final class Data extends Message {
        private Metric metric;
        private CommonInfo common;

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            if (metric != null) out.writeByteArray(1, metric.toByteArray());
            if (common != null) out.writeByteArray(2, common.toByteArray());
        }

        public static final class Builder {
            private final Data message = new Data();
            public Builder setMetric(Metric value) { message.metric = value; return this; }
            public Builder setCommon(CommonInfo value) { message.common = value; return this; }
            public Data build() { return message; }
        }
    }
}
