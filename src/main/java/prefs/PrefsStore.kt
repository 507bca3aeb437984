package prefs

/** Key-value store of the APM SDK's own settings; puts are kept until commit or apply. */
interface PrefsStore {
    fun getInt(key: String?, defValue: Int): Int
    fun putInt(key: String?, value: Int): PrefsStore
    fun getLong(key: String?, defValue: Long): Long
    fun putLong(key: String?, value: Long): PrefsStore
    fun getBoolean(key: String?, defValue: Boolean): Boolean
    fun putBoolean(key: String?, value: Boolean): PrefsStore
    fun getString(key: String?, defValue: String?): String?
    fun putString(key: String?, value: String?): PrefsStore
    fun commit(): Boolean
    fun apply()
}
