/*
 * Picks the base URL list for the current app environment out of a fixed table keyed by
 * environment code.
 */
package config

import appconfig2.AppConfig

object ServerUrls {
    /**
     * Each environment code maps to seven base URLs in the same service order, so a given index
     * names the same service in every environment.
     */
    private val urlsByEnvironment: Map<Int, List<String>> = mapOf(
        1 to listOf("http://gateway.test.example", "https://app.test.example", "https://pay.test.example", "https://geo.test.example", "https://sso.test.example", "https://account.test.example", "https://notify.test.example"), // testing
        4 to listOf("https://gateway.qa.example", "https://app.qa.example", "https://pay.qa.example", "https://geo.qa.example", "https://sso.qa.example", "https://account.qa.example", "https://notify.qa.example"), // qa
        3 to listOf("https://gateway.stage.example", "https://app.stage.example", "https://pay.stage.example", "https://geo.stage.example", "https://sso.stage.example", "https://account.stage.example", "https://notify.stage.example"), // staging
        2 to listOf("https://gateway.prod.example", "https://app.prod.example", "https://pay.prod.example", "https://geo.prod.example", "https://sso.prod.example", "https://account.prod.example", "https://notify.prod.example"),
    )

    /**
     * Looked up again on every read, so it follows AppConfig.instance.environment; a code missing
     * from the table gives an empty list, never null.
     */
    val apiUrls: List<String>
        get() = urlsByEnvironment[AppConfig.instance.environment] ?: emptyList()
}
