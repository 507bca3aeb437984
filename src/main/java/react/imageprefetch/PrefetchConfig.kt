/*
 * Describes one prefetch request, with equality and hashing over all five fields. Every field is
 * mutable, so changing a field also changes equals and hashCode.
 */
package react.imageprefetch

import android.content.Context

class PrefetchConfig(
    var context: Context?,
    var imageUrl: String?,
    var imageWidth: Int,
    var imageHeight: Int,
    var isViewOnFirstScreen: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrefetchConfig) return false

        if (context != other.context) return false
        if (imageUrl != other.imageUrl) return false
        if (imageWidth != other.imageWidth) return false
        if (imageHeight != other.imageHeight) return false
        if (isViewOnFirstScreen != other.isViewOnFirstScreen) return false

        return true
    }

    /**
     * Fields are combined with multiplier 31. For a null context and URL, width 2, height 3 and
     * visible true, the running value goes 0, 0, 2, 65, then 2016.
     */
    override fun hashCode(): Int {
        var result = context?.hashCode() ?: 0
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + imageWidth
        result = 31 * result + imageHeight
        result = 31 * result + (if (isViewOnFirstScreen) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ReactPrefetchConfig(context=$context, imageUrl=$imageUrl, imageWidth=$imageWidth, imageHeight=$imageHeight, isViewOnFirstScreen=$isViewOnFirstScreen)"
    }
}
