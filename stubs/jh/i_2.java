// Stand-in for Google Analytics' Tracker (play-services-analytics, minified as jh.i_2; no registry serves it here): sends nothing.
package jh;

import java.util.Map;

public class i_2 {
    public void v1(boolean enabled) {
    }

    public void N1(String value) {
    }

    public void Q1(String screenName) {
    }

    public void H1(Map<String, String> hit) {
    }
}
