package resources;

import foody.vn.deliverynow.R;

/**
 * Layouts of the live chat image browser.
 */
public final class LayoutIds {
    public static final int view_image_browser = R.layout.view_image_browser;
}
