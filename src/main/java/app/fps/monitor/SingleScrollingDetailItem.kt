/*
 * Holds drop-frame arrays and tag lists for a single scroll, overriding equals and hashCode so the
 * arrays compare by content rather than by reference.
 */
package app.fps.monitor

data class SingleScrollingDetailItem(
        var dropFrames: LongArray = LongArray(0),
        var newDropFrames: LongArray = LongArray(0),
        var tagsInfo: Map<String, List<String>> = emptyMap()
) {
    // arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SingleScrollingDetailItem

        if (!dropFrames.contentEquals(other.dropFrames)) return false
        if (!newDropFrames.contentEquals(other.newDropFrames)) return false
        if (tagsInfo != other.tagsInfo) return false

        return true
    }

    /**
     * Combines the same three fields that equals checks, each step multiplying by 31, so items
     * equal by content produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = dropFrames.contentHashCode()
        result = 31 * result + newDropFrames.contentHashCode()
        result = 31 * result + tagsInfo.hashCode()
        return result
    }
}
