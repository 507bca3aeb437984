package app.web;

import foody.vn.deliverynow.R;

/**
 * Layouts of the processing dialog.
 */
public final class Layouts {
    public static final int popup_processing_bar = R.layout.popup_processing_bar;
}
