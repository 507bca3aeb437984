/*
 * Supplies HttpDNS settings and an on/off switch to HttpDnsManager.init.
 */
package com.dalveren.android.httpdns

interface HttpDnsBridge {
    fun isProduction(): Boolean
    fun getAppId(): String
    fun getRegion(): String
    fun getBackupDomains(): List<String>
    fun enable(): Boolean
}
