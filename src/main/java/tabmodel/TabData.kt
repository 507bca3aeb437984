package tabmodel

import tabs.TabImage

/**
 * The label and image a new bottom tab item is created with.
 */
data class TabData(val label: String, val image: TabImage?)
