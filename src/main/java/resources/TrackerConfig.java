package resources;

import foody.vn.deliverynow.R;

/**
 * Google Analytics tracker configurations.
 */
public final class TrackerConfig {
    public static final int global_tracker = R.xml.global_tracker;
    public static final int ecommerce_tracker = R.xml.ecommerce_tracker;
}
