package chat.util

/**
 * 数值处理工具类
 * 处理数字格式化、解析等功能
 */
object NumberUtils {
    /**
     * 根据最大消息条数，格式化 long 数值为字符串
     *
     * @param num 当前数字
     * @param numMax 最大显示数字
     * @return 格式化后的数值字符串
     */
    @JvmStatic
    fun formatCount(num: Long, numMax: Long): String {
        // A negative num gives an empty string.
        var sNum = if (num >= 0) num.toString() else ""
        // A numMax of zero means no cap.
        if (numMax == 0L) return sNum
        // Example: num 120, numMax 99 gives "99+"; num 99 gives "99".
        if (num > numMax) sNum = numMax.toString() + "+"
        return sNum
    }

    /**
     * 格式化字符串的数字，不支持字母，如SXYY
     */
    @JvmStatic
    fun parseLongOrZero(number: String): Long {
        var lNum: Long = 0
        try {
            // Any text that is not a plain decimal long, including overflow or letters, gives 0.
            lNum = number.toLong()
        } catch (ignore: Throwable) {
        }
        return lNum
    }
}
