package tabs

/**
 * What a bottom tab item shows: its label and its image.
 */
data class TabState(val label: String? = null, val image: TabImage? = null)
