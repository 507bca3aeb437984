// Stand-in for the sztrackingkit SDK's tracker entry point (not in the tree, no registry serves it).
package tracker;

import trackerconfig.TrackingConfig;

public class Tracker {
    public static volatile TrackingConfig config;

    public static void configure(TrackingConfig trackingConfig) {
        config = trackingConfig;
    }
}
