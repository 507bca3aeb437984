/*
 * One cached record built from an analytics event; location is 9999 when absent.
 */
package com.dalveren.shopeetracker.rcmd

data class RCMDData(
    val behaviourType: String,
    val pageType: String?,
    val pageSection: String?,
    val dataType: String?,
    val timeStamp: Long,
    val location: Long,
    val uniqueId: String?,
) {
}
