package dnsapi;

import java.util.List;

import app.dnscache.DataStore;
import dnsapm.HostListener;

/**
 * The HTTP DNS configuration as its users set it (HttpDNS.getConfiguration()).
 * enableGuard is the master switch that isEnabled() reports.
 */
public class DnsConfiguration {
    private boolean enabled;
    private boolean remoteEnabled;
    private boolean localEnabled;
    private boolean testMode;
    private String appName;
    private String appId;
    private String region;
    private List<String> upStreamHosts;
    private DataStore dataStore;
    private HostListener hostListener;

    public boolean isEnabled() { return enabled; }
    public void enableGuard(boolean enable) { this.enabled = enable; }
    public void enableRemote(boolean enable) { this.remoteEnabled = enable; }
    public void enableLocal(boolean enable) { this.localEnabled = enable; }
    public boolean isRemoteEnabled() { return remoteEnabled; }
    public boolean isLocalEnabled() { return localEnabled; }
    public void setTestMode(boolean testMode) { this.testMode = testMode; }
    public boolean isTestMode() { return testMode; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getAppName() { return appName; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getAppId() { return appId; }
    public void setRegion(String region) { this.region = region; }
    public String getRegion() { return region; }
    public void setUpStreamHost(List<String> hosts) { this.upStreamHosts = hosts; }
    public List<String> getUpStreamHost() { return upStreamHosts; }
    /** The store that resolved hosts are cached in; read back as getDataStore(). */
    public void setLocalCache(DataStore store) { this.dataStore = store; }
    public DataStore getDataStore() { return dataStore; }
    public void setHostListener(HostListener listener) { this.hostListener = listener; }
    /** HttpDNS.setAPMListener sets the same listener that the resolver reports to. */
    public void setApmListener(HostListener listener) { this.hostListener = listener; }
    public HostListener getHostListener() { return hostListener; }
}
