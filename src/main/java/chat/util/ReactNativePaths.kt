/*
 * Extension telling whether a nullable path begins with one of eight fixed prefixes, with or
 * without a leading slash; null gives false.
 */
@file:JvmName("ReactNativePaths")

package chat.util

fun String?.isReactNativePath(): Boolean {
    if (this == null) return false
    return this.startsWith("/react-native/") ||
            this.startsWith("/rn/") ||
            this.startsWith("/n/") ||
            this.startsWith("/native/") ||
            this.startsWith("react-native/") ||
            this.startsWith("rn/") ||
            this.startsWith("n/") ||
            this.startsWith("native/")
}
