/*
 * Persists all users' tokens as one JSON list under a single key in a private SharedPreferences
 * file, read and written with Gson. Both methods are synchronized on the store instance, so the
 * read-modify-write in saveToken does not interleave with another call on that instance.
 */
package com.dalveren.social.instagram.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import com.google.gson.reflect.TypeToken
import app.resources5.StringResources

class TokenStore(context: Context) {

    class TokenListReadType : TypeToken<List<Token>>()

    class TokenListWriteType : TypeToken<List<Token>>()

    private val preferences: SharedPreferences = context.getSharedPreferences(
        context.getString(StringResources.ig_token_prefs_file_key),
        Context.MODE_PRIVATE
    )
    private val emptyListJson: String = Gson().toJson(emptyList<Token>())

    @Synchronized
    fun getToken(userId: Long): Token? {
        /**
         * A missing key reads as an empty JSON list, giving null for any user. The first matching
         * entry wins.
         */
        return preferences.getString(TOKEN, emptyListJson)?.let { it ->
            ( return Gson()
                .fromJson<List<Token>>(it, TokenListReadType().type)
                .firstOrNull() { it.userId==userId } )
        }
    }

    @SuppressLint("ApplySharedPref")
    @Synchronized
    fun saveToken(
        userId: Long, token:Token?) {
        preferences.getString(TOKEN, emptyListJson)?.let { it ->
            (
                    Gson().fromJson<List<Token>>(it,TokenListWriteType().type)?.toMutableList()
                    )?.let {
                // The user's first entry is removed, then the new one is added. A null token only
                // deletes, and commit writes synchronously.
                list ->
                list.firstOrNull { it
                    .userId==userId }?. let { list.remove(it) }
                token?.let { list.add(it) }
                preferences.edit().putString(
                    TOKEN,
                    Gson().toJson(list)).commit()


            } ?: return
        } ?: return
    }

    companion object {
        private const val TOKEN = "token"
    }
}
