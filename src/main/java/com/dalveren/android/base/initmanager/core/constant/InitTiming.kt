/*
 * Names four initialization timing points; this file defines only names and ordinals.
 */
package com.dalveren.android.base.initmanager.core.constant

enum class InitTiming {
    ATTACH_BASE_CONTEXT,
    APPLICATION_ON_CREATE,
    MAIN_ACTIVITY_ON_CREATE,
    FIRST_PAGE_FINISHED_INFLATE;
}
