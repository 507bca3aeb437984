/*
 * Lists supported countries, each paired with its string value.
 */
package com.dalveren.inappcall

enum class Country(val value: String) {
    COUNTRY_ID("co.id"),
    COUNTRY_MY("com.my"),
    COUNTRY_TH("co.th"),
    COUNTRY_PH("ph"),
    COUNTRY_SG("sg"),
    COUNTRY_TW("tw"),
    COUNTRY_VN("vn")
}
