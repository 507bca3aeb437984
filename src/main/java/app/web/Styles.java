package app.web;

import foody.vn.deliverynow.R;

/**
 * Styles of the processing dialog.
 */
public final class Styles {
    public static final int myDialog_2 = R.style.myDialog_2;
}
