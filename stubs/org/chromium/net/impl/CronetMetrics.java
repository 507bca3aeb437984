// Stand-in for Cronet's metrics implementation (org.chromium.net.impl, not served): the members the app's Cronet build adds.
package org.chromium.net.impl;

import java.util.Map;
import org.chromium.net.RequestFinishedInfo;

public abstract class CronetMetrics extends RequestFinishedInfo.Metrics {

    public abstract String getRemoteIP();

    public abstract Integer getRemotePort();

    public abstract String getLocalIP();

    public abstract Integer getLocalPort();

    public abstract boolean getFromHttpDns();

    public abstract String getAlternateProtocolName();

    public abstract int getTLSversion();

    public abstract Map<Object, Object> getExtendMetrics();
}
