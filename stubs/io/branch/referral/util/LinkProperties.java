// Stand-in for the Branch deep-link SDK's link properties (not served by a Maven registry).
package io.branch.referral.util;

import java.util.HashMap;

public class LinkProperties {
    private String channel;
    private String feature;
    private final HashMap<String, String> controlParams = new HashMap<>();

    public LinkProperties setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LinkProperties setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }
}
