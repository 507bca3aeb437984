package app.oomtest.api

/**
 * A page's auto-tracking settings (the auto-track config its OomMakerProvider hands out): the tag
 * added to the page type, the page's parameters, and whether auto tracking is turned off.
 */
interface OomMaker {
    fun tag(): String?

    fun paramString(): String?

    val isEnabled: Boolean
}
