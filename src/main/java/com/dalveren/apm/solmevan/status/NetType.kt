/*
 * Network kinds with display labels; INIT means not yet evaluated and NONE means no connection.
 */
package com.dalveren.apm.solmevan.status

enum class NetType(val info: String) {
    INIT("INIT"),
    NONE("NONE"),
    WIFI("WIFI"),
    M_2G("2G"),
    M_3G("3G"),
    M_4G("4G"),
    M_5G("5G"),
    UNKNOWN("UNKNOWN"),
    ;

    private fun <T> T.equalsAny(vararg dstArgs: T): Boolean {
        for (arg in dstArgs) {
            if (arg == this) {
                return true
            }
        }
        return false
    }

    fun available(): Boolean = !this.equalsAny(INIT, NONE)

    /**
     * UNKNOWN counts as mobile, so every available type other than WIFI is mobile.
     */
    fun isMobile(): Boolean = this.equalsAny(M_2G, M_3G, M_4G, M_5G, UNKNOWN)

    fun isWifi(): Boolean = this == WIFI
}
