package app.network8

object IpAddressFormatter {
    /**
     * Format a IPv4 address of type int into String.
     */
    @JvmStatic
    fun formatIpv4(ipAddress: Int): String = listOf(
        ipAddress and 0xff, ipAddress shr 8 and 0xff,
        ipAddress shr 16 and 0xff, ipAddress shr 24 and 0xff
    ).joinToString(".")
}
