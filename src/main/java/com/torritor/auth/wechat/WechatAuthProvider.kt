/*
 * Runs a WeChat sign-in: auth sends a SendAuth request through a cached IWXAPI and returns a flow
 * over the companion's respFlow, which every instance shares. Responses pass three wrapping flows
 * in turn, which drop nulls and other command types, keep only SendAuth.Resp objects and map each
 * to an AuthResult. A successful answer costs two network calls: the code is traded for an access
 * token, then the token for user info.
 */
package com.torritor.auth.wechat

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.Error
import unnamed.Failure

class WechatAuthProvider(
    private val context: Context,
    private val appId: String,
    private val appSecret: String
) {

    companion object {
        /**
         * As StateFlows these hold only the newest value, and a value equal to the current one is
         * not emitted again.
         */
        private val reqFlow = MutableStateFlow<BaseReq?>(null)
        private val respFlow = MutableStateFlow<BaseResp?>(null)

        /**
         * These hand out the mutable flows themselves, so code in this module can publish into
         * them; a value put into respFlow reaches every flow auth returned.
         */
        internal fun getReqFlow() = reqFlow

        internal fun getRespFlow() = respFlow

        /**
         * Builds and registers an IWXAPI, and registers it again on each refresh broadcast; with
         * no lifecycle given, the receiver is never unregistered here.
         */
        fun createWXAPI(
            context: Context,
            appId: String,
            lifecycle: Lifecycle? = null
        ): IWXAPI {
            val api = WXAPIFactory.createWXAPI(context, appId, true).apply {
                registerApp(appId)
            }
            // Registers the app with WeChat again whenever WeChat broadcasts a refresh
            val broadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    api.registerApp(appId)
                }
            }
            // Exported so the broadcast sent by the WeChat app, another process, can reach the
            // receiver.
            ContextCompat.registerReceiver(
                context,
                broadcastReceiver,
                IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP),
                ContextCompat.RECEIVER_EXPORTED
            )
            // On destroy the receiver is unregistered and the observer removes itself, so this
            // cleanup runs once.
            lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    context.unregisterReceiver(broadcastReceiver)
                    owner.lifecycle.removeObserver(this)
                }
            })
            return api
        }
    }

    /**
     * Created on first need by auth or isWeChatInstalled and then reused, so its receiver follows
     * the lifecycle of whichever caller came first.
     */
    private var wxApi: IWXAPI? = null

    private val lazyAuthService by lazy {
        WechatAuthService.instance.create()
    }

    /**
     * ERR_OK becomes Success, ERR_USER_CANCEL becomes Cancel, any other code an Error carrying
     * code and message, and a null response a Failure.
     */
    private suspend fun onAuthResp(authResp: SendAuth.Resp?): AuthResult {
        if (authResp == null) {
            return Failure(NullPointerException("SendAuth.Resp is null"))
        }
        return when (authResp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                try {
                    // The user-info call needs both the token and the openid from this answer, so
                    // the two calls must run in this order.
                    val accessTokenResp = lazyAuthService.fetchAccessToken(
                        appId = appId,
                        appSecret = appSecret,
                        code = authResp.code,
                        grantType = "authorization_code"
                    )
                    val userInfoResp = lazyAuthService.fetchUserInfo(
                        accessToken = accessTokenResp.access_token,
                        openid = accessTokenResp.openid
                    )
                    AuthResult.Success(
                        openid = userInfoResp.openid,
                        nickname = userInfoResp.nickname,
                        unionid = userInfoResp.unionid,
                        accessToken = accessTokenResp.access_token,
                        expiration = accessTokenResp.expires_in
                    )
                } catch (e: Exception) {
                    Failure(e)
                }
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                AuthResult.Cancel
            }

            else -> {
                Error(
                    authResp.errCode,
                    authResp.errStr,
                )
            }
        }
    }

    /**
     * A StateFlow never completes, so the returned flow yields one AuthResult per SendAuth answer
     * reaching respFlow until the collector cancels.
     */
    suspend fun auth(activity: Activity): Flow<AuthResult> {
        val api = wxApi ?: createWXAPI(activity, appId, (activity as? LifecycleOwner)?.lifecycle).also { wxApi = it }
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
        }
        // Drops the answer to an earlier sign-in, so the flow waits for this request's answer
        respFlow.value = null
        api.sendReq(req)
        return AuthResultFlow(SendAuthRespFlow(RespFlow(respFlow.asStateFlow())))
    }

    fun isWeChatInstalled(): Boolean {
        val api = wxApi ?: createWXAPI(context, appId, (context as? LifecycleOwner)?.lifecycle).also { wxApi = it }
        return api.isWXAppInstalled
    }

    /**
     * Passes on only non-null responses whose type is the SendAuth command.
     */
    private class RespFlow(private val upstream: Flow<BaseResp?>) : Flow<BaseResp> {
        override suspend fun collect(collector: FlowCollector<BaseResp>) {
            upstream.collect {
                if (it != null && it.type == ConstantsAPI.COMMAND_SENDAUTH) {
                    collector.emit(it)
                }
            }
        }
    }

    /**
     * Narrows to SendAuth.Resp instances, the type onAuthResp expects.
     */
    private class SendAuthRespFlow(private val upstream: Flow<BaseResp>) : Flow<SendAuth.Resp> {
        override suspend fun collect(collector: FlowCollector<SendAuth.Resp>) {
            upstream.collect {
                if (it is SendAuth.Resp) {
                    collector.emit(it)
                }
            }
        }
    }

    /**
     * Inner so it can call onAuthResp; the network calls run in the collector's coroutine, one
     * response at a time.
     */
    private inner class AuthResultFlow(
        private val upstream: Flow<SendAuth.Resp>
    ) : Flow<AuthResult> {
        override suspend fun collect(collector: FlowCollector<AuthResult>) {
            upstream.collect {
                collector.emit(onAuthResp(it))
            }
        }
    }

}
