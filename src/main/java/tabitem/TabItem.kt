package tabitem

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import tabs.TabImage

/**
 * One of the main screen's tabs: its label and its image, by default the local drawable; remote
 * icons from the metadata replace the image through copy(image = ...).
 */
data class TabItem(
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int,
    val image: TabImage? = TabImage.ResourceImage(iconRes),
)
