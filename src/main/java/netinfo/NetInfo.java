package netinfo;

import android.os.SystemClock;

/**
 * One request as the APM network monitor records it: the library that made it ("okhttp",
 * "url_connection", "renvivia"), where it went, how long it took and the network it went over.
 * The event listener fills the request part, the reporter the network part.
 */
public class NetInfo {
    private String library = "";
    private String url = "";
    private String host = "";
    private String method = "";
    private String requestId = "";
    private String netType = "";
    private String responseCode = "";
    /** Uptime at the call's start; the cost is measured against it. */
    private long startTime = SystemClock.uptimeMillis();
    private long cost = 0L;
    /** 0: no error; 1: the call used up its timeout. */
    private int errorType = 0;
    private String networkType = "";
    private String networkDetail = "";
    private int connectionQuality = 0;
    private double bandwidth = -1;
    private int signalLevel = -1;
    private String qualityGrade = "";
    private int networkUnavailable = 0;

    public NetInfo(String library, String url, String host, String method, String requestId) {
        this.library = library;
        this.url = url;
        this.host = host;
        this.method = method;
        this.requestId = requestId;
    }

    public String getLibrary() { return library; }

    public String getUrl() { return url; }

    public String getHost() { return host; }

    public String getMethod() { return method; }

    public String getRequestId() { return requestId; }

    public String getNetType() { return netType; }

    public void setNetType(String netType) { this.netType = netType; }

    public String getResponseCode() { return responseCode; }

    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }

    public long getStartTime() { return startTime; }

    public long getCost() { return cost; }

    /** The time from the call's start to now. */
    public void markCost() { cost = SystemClock.uptimeMillis() - startTime; }

    public int getErrorType() { return errorType; }

    public void setErrorType(int errorType) { this.errorType = errorType; }

    public void setNetworkType(String networkType) { this.networkType = networkType; }

    public void setNetworkDetail(String networkDetail) { this.networkDetail = networkDetail; }

    public void setConnectionQuality(int connectionQuality) { this.connectionQuality = connectionQuality; }

    public void setBandwidth(double bandwidth) { this.bandwidth = bandwidth; }

    public void setSignalLevel(int signalLevel) { this.signalLevel = signalLevel; }

    public void setQualityGrade(String qualityGrade) { this.qualityGrade = qualityGrade; }

    public void setNetworkUnavailable(int networkUnavailable) { this.networkUnavailable = networkUnavailable; }
}
