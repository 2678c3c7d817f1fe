/*
 * Receives intents sent to this activity and passes them to the API from WeChatManager, with
 * itself as the handler. Each request or response callback is forwarded to WeChatManager's event
 * handler, and then the activity finishes.
 */
package com.torritor.wechat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import unnamed.WeChatManager

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * A null intent is ignored, so no API call is made.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null) return
        val api = WeChatManager.getApi(this)
        api.handleIntent(intent, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Make sure the API exists before the intent is handled
        WeChatManager.getApi(this)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onReq(req: BaseReq) {
        WeChatManager.getEventHandler().onReq(req)
        finish()
    }

    override fun onResp(resp: BaseResp) {
        WeChatManager.getEventHandler().onResp(resp)
        finish()
    }
}
