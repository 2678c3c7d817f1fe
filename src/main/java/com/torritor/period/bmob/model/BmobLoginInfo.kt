/*
 * Holds four login values: a required user id, an optional user name, a required session token and
 * a sign-up flag. Equality and hashing cover all four.
 */
package com.torritor.period.bmob.model

import com.squareup.moshi.JsonClass
import unnamed.StringLookup

@JsonClass(generateAdapter = true)
class BmobLoginInfo(
    val userId: String,
    val userName: String?,
    val sessionToken: String,
    val isSignUp: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BmobLoginInfo) return false

        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (sessionToken != other.sessionToken) return false
        if (isSignUp != other.isSignUp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        // The fields are folded in the same order as in equals, and a null userName adds 0; a
        // field added to equals must be added here too so equal objects keep equal hashes.
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + sessionToken.hashCode()
        result = 31 * result + isSignUp.hashCode()
        return result
    }

    /**
     * A null userName prints as the text null.
     */
    override fun toString(): String {
        return StringLookup.get(-38663275367969L) + userId + StringLookup.get(-38757764648481L) + userName +
            StringLookup.get(-38809304256033L) + sessionToken + StringLookup.get(-38878023732769L) + isSignUp + ")"
    }
}
