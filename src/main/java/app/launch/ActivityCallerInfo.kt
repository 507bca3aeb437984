package app.launch

import qm.c_2

/**
 * Fields other than hashCode, getReferrer and order stay at their defaults until filled; the three
 * reflective fields may be set later on a background thread.
 */
data class ActivityCallerInfo(
        @c_2("hashCode")
        var hashCode: Int = 0,
        @c_2("get_referrer")
        var getReferrer: String = "",
        @c_2("reflect_referrer")
        var reflectReferrer: String = "",
        @c_2("launched_package")
        var launchedPkg: String = "",
        @c_2("launched_uid")
        var launchedUid: String = "",
        @c_2("order")
        var order: Int = 0,
        @c_2("activity_name")
        var activityName: String = "", //通过反射获得的Activity对象的类名
        @c_2("page_id")
        var pageId: String = "" // page tracking中的pageid
)
