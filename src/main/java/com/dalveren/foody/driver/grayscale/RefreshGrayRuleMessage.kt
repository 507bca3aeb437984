package com.dalveren.foody.driver.grayscale

/**
 * Log message supplier used when the grayscale rule is refreshed.
 */
private object RefreshGrayRuleMessage : () -> String {
    override fun invoke() = "refresh grayscale rule."
}
