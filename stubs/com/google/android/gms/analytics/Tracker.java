// Stand-in for Google Analytics' Tracker (play-services-analytics; no registry serves it here): sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public void v1(boolean enabled) {
    }

    public void N1(String value) {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
