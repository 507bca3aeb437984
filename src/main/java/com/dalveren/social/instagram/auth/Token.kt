/*
 * Holds one user's access token with its expiry and creation times in epoch milliseconds. Creation
 * time defaults to the moment the object is built.
 */
package com.dalveren.social.instagram.auth

data class Token constructor(val userId: Long, val value: String, val expiryTimeMillis: Long,
                             val creationTimeMillis : Long = System.currentTimeMillis()) {



    override fun toString(): String {
        return "Token(userId=$userId, value=$value, expiryTimeMillis=$expiryTimeMillis, creationTimeMillis=$creationTimeMillis)"
    }



    /**
     * Two tokens are equal only if all four fields match, so tokens built at different moments
     * differ even with the same value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Token) return false

        if (userId != other.userId) return false
        if (value != other.value) return false
        if (expiryTimeMillis != other.expiryTimeMillis) return false
        if (creationTimeMillis != other.creationTimeMillis) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + expiryTimeMillis.hashCode()
        result = 31 * result + creationTimeMillis.hashCode()
        return result
    }


}
