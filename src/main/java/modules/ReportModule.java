package modules;

/** Where the MMS SDKs send their tracking reports. */
public interface ReportModule {
    void report(ReportHeader header, byte[] body);

    /**
     * Header of one report. ReportUtils fills it through ReportHeaderBuilder; the tracking fields
     * after it are copied one-to-one into the tracking kit's header by TrackingReporter.
     */
    class ReportHeader {
        public int bizId;
        public int eventType;
        public String payload;
        public long userId;
        public String deviceId;
        public String deviceModel;
        public String osVersion;
        public String appVersion;
        public String appChannel;
        public int platform;
        public long timestamp;
        public String protocolVersion;
        public int networkType;
        public String appId;
        public String sessionId;
        public String traceId;
        public int flags;
        public String pageName;
        public long duration;
        public String errorMessage;
        public int errorCode;
        public String url;
        public String extra;
        public String id;
        public int sceneId;
        public long uid;
        public String clientIp;
        public String clientVersion;
        public String country;
        public String os;
        public String network;
        public String sdkVersion;
        public String ua;
        public String cpuModel;
        public String abTest;
        public int domainipUse;
        public String domainipNode;
        public int sdkType;
        public String channel;
        public int biz;

        public static class ReportHeaderBuilder {
            private final ReportHeader header = new ReportHeader();

            public ReportHeaderBuilder bizId(int bizId) {
                header.bizId = bizId;
                return this;
            }

            public ReportHeaderBuilder eventType(int eventType) {
                header.eventType = eventType;
                return this;
            }

            public ReportHeaderBuilder payload(String payload) {
                header.payload = payload;
                return this;
            }

            public ReportHeaderBuilder userId(long userId) {
                header.userId = userId;
                return this;
            }

            public ReportHeaderBuilder deviceId(String deviceId) {
                header.deviceId = deviceId;
                return this;
            }

            public ReportHeaderBuilder deviceModel(String deviceModel) {
                header.deviceModel = deviceModel;
                return this;
            }

            public ReportHeaderBuilder osVersion(String osVersion) {
                header.osVersion = osVersion;
                return this;
            }

            public ReportHeaderBuilder appVersion(String appVersion) {
                header.appVersion = appVersion;
                return this;
            }

            public ReportHeaderBuilder appChannel(String appChannel) {
                header.appChannel = appChannel;
                return this;
            }

            public ReportHeaderBuilder platform(int platform) {
                header.platform = platform;
                return this;
            }

            public ReportHeaderBuilder timestamp(long timestamp) {
                header.timestamp = timestamp;
                return this;
            }

            public ReportHeaderBuilder protocolVersion(String protocolVersion) {
                header.protocolVersion = protocolVersion;
                return this;
            }

            public ReportHeaderBuilder networkType(int networkType) {
                header.networkType = networkType;
                return this;
            }

            public ReportHeaderBuilder appId(String appId) {
                header.appId = appId;
                return this;
            }

            public ReportHeaderBuilder sessionId(String sessionId) {
                header.sessionId = sessionId;
                return this;
            }

            public ReportHeaderBuilder traceId(String traceId) {
                header.traceId = traceId;
                return this;
            }

            public ReportHeaderBuilder flags(int flags) {
                header.flags = flags;
                return this;
            }

            public ReportHeaderBuilder pageName(String pageName) {
                header.pageName = pageName;
                return this;
            }

            public ReportHeaderBuilder duration(long duration) {
                header.duration = duration;
                return this;
            }

            public ReportHeaderBuilder errorMessage(String errorMessage) {
                header.errorMessage = errorMessage;
                return this;
            }

            public ReportHeaderBuilder errorCode(int errorCode) {
                header.errorCode = errorCode;
                return this;
            }

            public ReportHeaderBuilder url(String url) {
                header.url = url;
                return this;
            }

            public ReportHeaderBuilder extra(String extra) {
                header.extra = extra;
                return this;
            }

            public ReportHeaderBuilder sdkVersion(String sdkVersion) {
                header.sdkVersion = sdkVersion;
                return this;
            }

            public ReportHeader build() {
                return header;
            }
        }
    }
}
