package resources;

import foody.vn.deliverynow.R;

/**
 * View ids of the live chat image browser.
 */
public final class ViewIds {
    public static final int browser = R.id.browser;
    public static final int back_button = R.id.back_button;
    public static final int page_indicator = R.id.page_indicator;
}
