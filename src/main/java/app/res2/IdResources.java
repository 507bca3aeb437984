package app.res2;

public final class IdResources {
    public static final int iconIv = foody.vn.deliverynow.R.id.iconIv;
    public static final int msgTv = foody.vn.deliverynow.R.id.msgTv;
    public static final int sp_action = foody.vn.deliverynow.R.id.sp_action;
}
