package res;

import foody.vn.deliverynow.R;

/**
 * Layouts of the live chat loading cover.
 */
public final class LayoutIds {
    public static final int loading_layout = R.layout.loading_layout;
}
