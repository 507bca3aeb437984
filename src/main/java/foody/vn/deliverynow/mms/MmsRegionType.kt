/*
 * Lists the supported regions, each holding a two-letter country code string, except
 * COUNTRY_UNKNOWN, which holds "unknown".
 */
package foody.vn.deliverynow.mms

/**
 * 国家列表
 */
enum class MmsRegionType(val value: String) {
    COUNTRY_UNKNOWN("unknown"),
    COUNTRY_SG("SG"),
    COUNTRY_ID("ID"),
    COUNTRY_MY("MY"),
    COUNTRY_TW("TW"),
    COUNTRY_TH("TH"),
    COUNTRY_VN("VN"),
    COUNTRY_PH("PH"),
    COUNTRY_BR("BR"),
    COUNTRY_MX("MX"),
    COUNTRY_CO("CO"),
    COUNTRY_CL("CL"),
    COUNTRY_PL("PL"),
    COUNTRY_IN("IN"),
    COUNTRY_ES("ES"),
    COUNTRY_FR("FR"),
    COUNTRY_AR("AR"),
    COUNTRY_US("US")
}
