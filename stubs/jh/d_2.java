// Stand-in for Google Analytics' HitBuilders.EventBuilder (play-services-analytics, minified as jh.d_2; no registry serves it here).
package jh;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    private final Map<String, String> hit = new HashMap<>();

    public d_2 d(String category) {
        hit.put("category", category);
        return this;
    }

    public d_2 c(String action) {
        hit.put("action", action);
        return this;
    }

    public d_2 e(String label) {
        hit.put("label", label);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
