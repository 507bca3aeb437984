package foody.vn.deliverynow.global

// Maps a country code to the domain suffix used in server hosts.
object CountryDomainMapper {
    /**
     * Unknown or empty codes fall back to "co.id"; only six country codes map explicitly.
     */
    fun domainOf(countryDomain: String): String =
        when (countryDomain) {
            "vn" -> "vn"
            "sg" -> "sg"
            "th" -> "co.th"
            "tw" -> "tw"
            "ph" -> "ph"
            "my" -> "com.my"
            else -> "co.id"
        }
}
