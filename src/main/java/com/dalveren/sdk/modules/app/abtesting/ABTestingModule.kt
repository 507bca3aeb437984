package com.dalveren.sdk.modules.app.abtesting

/**
 * The module provide basic ability to get AB testing values.
 */
interface ABTestingModule {
    /**
     * Get long value of the AB testing plan
     *
     * @param name: name of the AB testing plan
     */
    fun getLongValue(name: String): Long?

    /**
     * Get string value of the AB testing plan
     *
     * @param name: name of the AB testing plan
     */
    fun getStringValue(name: String): String?
}
