/*
 * Gates calls with a counter against an interval and tracks a sample list against a limit. tick
 * advances the counter, isFull checks the list, and reset clears both.
 */
package com.dalveren.shpssdk.model;

import java.util.ArrayList;
import java.util.List;

public class RateCounter {

    public int type;
    public String key;
    public int count;
    public long windowMillis;
    public int interval;
    public int limit;
    public List<SensorSample> samples = new ArrayList<>();

    public RateCounter(int type, long windowMillis, int interval, int limit) {
        this(type, "", windowMillis, interval, limit);
    }

    public RateCounter(int type, String key, long windowMillis, int interval, int limit) {
        this.type = type;
        this.key = key;
        // Negative arguments are clamped to 0.
        this.windowMillis = Math.max(windowMillis, 0);
        this.interval = Math.max(interval, 0);
        this.limit = Math.max(limit, 0);
        reset();
    }

    public boolean isFull() {
        // Uses exact equality, so a list grown past the limit reports false, and with limit 0 an
        // empty list counts as full.
        return this.samples.size() == limit;
    }

    public boolean tick() {
        // With interval 3, calls return false, false, true and then repeat. Interval 0 makes every
        // call return true.
        boolean matched = interval == 0 || ++count == interval;
        if (matched) {
            count = 0;
        }
        return matched;
    }

    public void reset() {
        count = 0;
        samples.clear();
    }
}
