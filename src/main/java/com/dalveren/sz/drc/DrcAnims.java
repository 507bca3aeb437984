package com.dalveren.sz.drc;

import foody.vn.deliverynow.R;

/**
 * Animations of the media selector: the check badge pops in with drc_modal_in.
 */
public final class DrcAnims {
    public static final int drc_modal_in = R.anim.drc_modal_in;
}
