/*
 * Holds a package name and four key strings in public static, non-final fields, so any caller can
 * reassign them; the getter returns the package field's current value.
 */
package app.notify;

public class NotifyExtras {
    public static String getMerchantPackageName() {
        return merchantPackageName;
    }

    public static String merchantPackageName = "com.sea.foody.nowmerchant";
    public static String extraMsgNotify = "extra_msg_notify";
    public static String extraAppRl = "extra_apprl";
    public static String extraNotificationReportData = "extra_notification_report_data";
    public static String extraMsgInviteGroup = "extra_msg_invite_group";
}
