package com.torritor.period.data

/**
 * The user's record in the shape of UserDataMoshi (the main-screen issue owns the full record:
 * histories, tags and where it is kept); here the parts that accounts send to Bmob.
 */
data class UserData(
    val objectId: String? = null,
    val username: String? = null,
    val password: String? = null,
    val mima: String? = null,
    val circleNum: Int = 28,
    val periodNum: Int = 5
) {
    /** The record to sign up with. */
    fun withCredentials(userName: String, password: String): UserData =
        copy(objectId = null, username = userName, password = password, mima = password)

    /** The record's data, without the account fields, for the user's row. */
    fun toBmobUpdate(): Map<String, Any> = mapOf("circleNum" to circleNum, "periodNum" to periodNum)

    companion object {
        var instance = UserData()
    }
}
