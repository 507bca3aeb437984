package d40

/** An activity that names its screen for analytics screen tracking. */
interface ScreenNameProvider {
    fun getScreenName(): String
}
