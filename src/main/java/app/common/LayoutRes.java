package app.common;

import foody.vn.deliverynow.R;

/**
 * Layouts of the base dialog frames: full size, wrapped, and wrapped with padding.
 */
public final class LayoutRes {
    private LayoutRes() {
    }

    public static final int base_dialog_match_parent_layout_1 = R.layout.base_dialog_match_parent_layout_1;
    public static final int base_dialog_wrap_content_layout_1 = R.layout.base_dialog_wrap_content_layout_1;
    public static final int base_dialog_wrap_content_has_padding_layout_1 = R.layout.base_dialog_wrap_content_has_padding_layout_1;
    public static final int base_header_footer_layout_0 = R.layout.base_header_footer_layout_0;
    public static final int base_header_footer_layout_0_1 = R.layout.base_header_footer_layout_0_1;
    public static final int base_header_footer_layout_1 = R.layout.base_header_footer_layout_1;
    public static final int base_header_footer_layout_2 = R.layout.base_header_footer_layout_2;
    public static final int base_header_footer_layout_3 = R.layout.base_header_footer_layout_3;
    public static final int base_header_footer_wrap_content_layout_0 = R.layout.base_header_footer_wrap_content_layout_0;
}
