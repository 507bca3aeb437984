package dnsconfig;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dnsapi.DnsConfiguration;

/**
 * DnsManager's runtime config: the public configuration plus the resolver's own switches and
 * request headers.
 */
public class DnsConfig extends DnsConfiguration {
    private boolean resolverV2Enabled;
    private boolean configV2Enabled;
    private long slowLookupThresholdMs;
    private boolean addressTrackingEnabled;
    private final Set<Integer> trackedAddressIds = new HashSet<>();
    private List<String> preloadDomains;
    private String deviceFingerprint;
    private String userToken;
    private String isp;
    private double latitude;
    private double longitude;
    private String networkType;

    /** The persisted toggle of DnsManager.setEnabled/restoreEnabled. */
    public void setDnsEnabled(boolean enabled) { enableGuard(enabled); }
    public boolean isDnsEnabled() { return isEnabled(); }
    public boolean isResolverV2Enabled() { return resolverV2Enabled; }
    public void setResolverV2Enabled(boolean enabled) { this.resolverV2Enabled = enabled; }
    public boolean isConfigV2Enabled() { return configV2Enabled; }
    public void setConfigV2Enabled(boolean enabled) { this.configV2Enabled = enabled; }
    public long getSlowLookupThresholdMs() { return slowLookupThresholdMs; }
    public void setSlowLookupThresholdMs(long ms) { this.slowLookupThresholdMs = ms; }
    public boolean isAddressTrackingEnabled() { return addressTrackingEnabled; }
    public void setAddressTrackingEnabled(boolean enabled) { this.addressTrackingEnabled = enabled; }
    public Set<Integer> getTrackedAddressIds() { return trackedAddressIds; }
    public List<String> getPreloadDomains() { return preloadDomains; }
    public void setPreloadDomains(List<String> domains) { this.preloadDomains = domains; }
    public String getDeviceFingerprint() { return deviceFingerprint; }
    public void setDeviceFingerprint(String fingerprint) { this.deviceFingerprint = fingerprint; }
    public String getUserToken() { return userToken; }
    public void setUserToken(String token) { this.userToken = token; }
    /** The client's ISP, location and network type that resolver v2 reports with each host. */
    public String getIsp() { return isp; }
    public void setIsp(String isp) { this.isp = isp; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getNetworkType() { return networkType; }
    public void setNetworkType(String networkType) { this.networkType = networkType; }
}
