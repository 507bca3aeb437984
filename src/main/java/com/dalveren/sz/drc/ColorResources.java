package com.dalveren.sz.drc;

import foody.vn.deliverynow.R;

/**
 * Text colours of the folder list: black_26 for the folder shown now, black_87 for the others.
 */
public final class ColorResources {
    public static final int black_26 = R.color.black_26;
    public static final int black_87 = R.color.black_87;
}
