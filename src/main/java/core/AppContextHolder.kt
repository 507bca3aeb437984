package core

import android.content.Context

class AppContextHolder {
    companion object {
        /**
         * Reading the context before init throws UninitializedPropertyAccessException.
         */
        private lateinit var mContext: Context

        private var debugEnabled: Boolean = false

        @JvmStatic
        fun getApplicationContext(): Context {
            return mContext
        }

        @JvmStatic
        fun getContext(): Context {
            return mContext
        }

        @get:JvmName("contextProperty")
        val context: Context
            get() = mContext

        @JvmStatic
        fun init(context: Context) {
            mContext = context
        }

        @JvmStatic
        fun isDebug(): Boolean {
            return debugEnabled
        }

        @JvmStatic
        fun setDebug(debug: Boolean) {
            debugEnabled = debug
        }
    }
}
