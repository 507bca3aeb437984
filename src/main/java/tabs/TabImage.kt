package tabs

import androidx.annotation.DrawableRes

/**
 * A bottom tab's icon: a drawable resource (a selector for both states), or two remote images for
 * the selected and unselected states.
 */
sealed class TabImage {
    data class ResourceImage(@DrawableRes val resId: Int) : TabImage()

    data class UrlImage(val selectedUrl: String, val unselectedUrl: String) : TabImage()
}
