/*
 * Holds a mutable tag for prefetch logging; log takes its own tag argument rather than reading
 * this field.
 */
package react.imageprefetch

object PrefetchLog {
    var tag = "RN_PREFETCH"

    // 空实现，不输出日志
    fun log(tag: String, content: String) {
    }
}
