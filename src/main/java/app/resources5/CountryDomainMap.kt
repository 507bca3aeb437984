/*
 * Maps a country code to the marketplace domain used to build live chat URLs. Matching ignores
 * case, because the input is upper-cased with Locale.ROOT, and any unknown code falls back to the
 * Singapore domain.
 */
package app.resources5

import java.util.Locale

object CountryDomainMap {
    private val domainsByCountry = mapOf(
        "SG" to "market-sg.example",
        "MY" to "market-my.example",
        "TH" to "market-th.example",
        "VN" to "market-vn.example",
        "PH" to "market-ph.example",
        "TW" to "market-tw.example",
        "ID" to "market-id.example",
        "IR" to "market-ir.example",
        "HK" to "market-hk.example",
        "MM" to "market-mm.example",
        "BR" to "market-br.example",
        "MX" to "market-mx.example",
        "CO" to "market-co.example",
        "CL" to "market-cl.example"
    )

    private val countryCodeSuffixes = mapOf(
        "SG" to "sg",
        "MY" to "com.my",
        "TH" to "co.th",
        "VN" to "vn",
        "PH" to "ph",
        "TW" to "tw",
        "ID" to "co.id",
        "IR" to "ir",
        "HK" to "hk",
        "MM" to "com.mm",
        "BR" to "com.br",
        "MX" to "com.mx",
        "CO" to "com.co",
        "CL" to "cl"
    )

    /**
     * Example: "my" becomes "MY" and returns "market-my.example"; "JP" is not in the table and
     * returns "market-sg.example". Locale.ROOT keeps the upper-casing independent of the device
     * language.
     */
    fun getDomain(country: String): String {
        val code = country.uppercase(Locale.ROOT)
        return domainsByCountry[code] ?: "market-sg.example"
    }
}
