package res;

import foody.vn.deliverynow.R;

/**
 * Colours of the trim range seek bar.
 */
public final class CacheCleaner {
    public static final int shadow_color = R.color.shadow_color;
    public static final int white = R.color.white;
}
