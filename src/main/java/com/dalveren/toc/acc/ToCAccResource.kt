/*
 * Looks up localized strings through a provider that can be swapped, so SDK code can fetch strings
 * without holding a Context. setProvider must be called before getString, because reading the
 * lateinit provider throws until it has been set.
 */
package com.dalveren.toc.acc

import android.content.res.Resources

import androidx.annotation.StringRes

object ToCAccResource {
    interface Provider {
        fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String
    }

    class AndroidProvider(private val resources: Resources) : Provider {
        override fun getString(resId: Int, vararg formatArgs: Any?): String {
            return resources.getString(resId, *formatArgs)
        }
    }

    private lateinit var provider: Provider

    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String {
        return provider.getString(resId, *formatArgs)
    }

    /**
     * Returns null on any failure, such as an unset provider, a missing resource id or bad format
     * arguments, instead of throwing.
     */
    fun getStringOrNull(@StringRes resId: Int, vararg formatArgs: Any?): String? {
        return try {
            return getString(resId, *formatArgs)
        } catch (ex: Throwable) {
            null
        }
    }

    fun setProvider(provider: Provider) {
        this.provider = provider
    }
}
