package app.res2;

public final class LayoutResources {
    public static final int sp_design_common_toast = foody.vn.deliverynow.R.layout.sp_design_common_toast;
}
