package res;

import foody.vn.deliverynow.R;

/**
 * Backgrounds of the floating mini call window.
 */
public final class DrawableIds {
    public static final int bg_mini_call_connected = R.drawable.bg_mini_call_connected;
    public static final int bg_mini_call_waiting = R.drawable.bg_mini_call_waiting;
}
