package res;

import foody.vn.deliverynow.R;

/**
 * Color ids of the design components (the action bar's text actions).
 */
public final class ColorIds {
    public static final int primary = R.color.primary;
}
