/*
 * Turns WeChat's two OAuth endpoints into suspend calls. The first call trades an authorization
 * code for an access token, and the second reads the user's profile with that token and an openid.
 * Each call to create() builds a new Retrofit proxy, with a default Moshi that decodes the bodies
 * into the response beans. It reads a string resource through PeriodApp, so it works only after
 * the application's onCreate has run.
 */
package com.torritor.auth.wechat

import com.squareup.moshi.Moshi
import com.torritor.period.PeriodApp
import com.torritor.period.R
import com.torritor.wechat.bean.AccessTokenResp
import com.torritor.wechat.bean.UserInfoResp
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/** WeChat's OAuth API (access token and user info); its base URL is the wechat_api_base_url setting. */
class WechatAuthService private constructor() {

    interface Api {
        @GET("sns/oauth2/access_token")
        suspend fun fetchAccessToken(
            @Query("appid") appId: String,
            @Query("secret") appSecret: String,
            @Query("code") code: String,
            @Query("grant_type") grantType: String
        ): AccessTokenResp

        @GET("sns/userinfo")
        suspend fun fetchUserInfo(@Query("access_token") accessToken: String, @Query("openid") openid: String): UserInfoResp
    }

    fun create(): Api = Retrofit.Builder()
        .baseUrl(PeriodApp.getInstance().getString(R.string.wechat_api_base_url))
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build()
        .create(Api::class.java)

    companion object {
        // The only instance, since the constructor is private; it holds no fields.
        val instance = WechatAuthService()
    }
}
