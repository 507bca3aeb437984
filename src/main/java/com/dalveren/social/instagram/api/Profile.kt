/*
 * Gson model for an account's id and username, the two fields the profile URL builders request.
 * Equality and hashing use both, with null hashing as 0.
 */
package com.dalveren.social.instagram.api

class Profile {

    var id: String? = null
    var username: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Profile) return false

        if (id != other.id) return false
        if (username != other.username) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (username?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Profile(id=$id, username=$username)"
    }
}
