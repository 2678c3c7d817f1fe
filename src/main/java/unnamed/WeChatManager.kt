/*
 * Keeps one WeChat API object for the app and one event handler that forwards WeChat's callbacks
 * to WechatAuthProvider. The handler sets each incoming request or response as the value of the
 * matching provider flow. getApi builds the API on its first call from the application context and
 * the wechat_app_id string, then returns the same object.
 */
package unnamed

import android.content.Context
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.torritor.auth.wechat.WechatAuthProvider
import com.torritor.period.R

/** The app's WeChat API, and the handler that hands WeChat's requests and answers to WechatAuthProvider. */
object WeChatManager {
    private var api: IWXAPI? = null

    private val eventHandler = object : IWXAPIEventHandler {
        override fun onReq(req: BaseReq) {
            WechatAuthProvider.getReqFlow().value = req
        }

        override fun onResp(resp: BaseResp) {
            WechatAuthProvider.getRespFlow().value = resp
        }
    }

    /**
     * The first call fixes the API object. It is built from the application context rather than
     * the caller's context, so holding it does not keep an activity alive.
     */
    fun getApi(context: Context): IWXAPI = api ?: WechatAuthProvider.createWXAPI(
        context.applicationContext, context.getString(R.string.wechat_app_id)
    ).also { api = it }

    fun getEventHandler(): IWXAPIEventHandler = eventHandler
}
