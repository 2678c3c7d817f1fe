/*
 * Results a WeChat sign-in can end with: the signed-in user with token, or cancellation.
 */
package com.torritor.auth.wechat

interface AuthResult {

    data class Success(
        val openid: String,
        val nickname: String,
        val unionid: String,
        val accessToken: String,
        val expiration: Long
    ) : AuthResult

    data object Cancel : AuthResult

}
