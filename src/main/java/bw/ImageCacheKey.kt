/*
 * Key made of biz id, image id and optional suffix.
 */
package bw

data class ImageCacheKey(
    val bizId: Int,
    val imageId: String,
    val suffix: String?,
) {
    override fun toString(): String {
        return "$bizId, imageId=$imageId, suffix=$suffix)"
    }
}
