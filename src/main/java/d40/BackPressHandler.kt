package d40

/** An activity with its own back handling, which a React pop hands the back press to. */
interface BackPressHandler {
    fun onBackPressed()
}
