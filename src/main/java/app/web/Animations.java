package app.web;

import foody.vn.deliverynow.R;

/**
 * Animations of the processing dialog: rotator turns its spinner.
 */
public final class Animations {
    public static final int rotator = R.anim.rotator;
}
