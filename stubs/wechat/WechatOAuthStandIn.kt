/*
 * Stand-in for WeChat's OAuth API (sns/oauth2/access_token, sns/userinfo), a sign-in service that is
 * not rebuilt: it knows no authorization code or token, so it answers each request with WeChat's error
 * body for an invalid code or credential. Served by the Bmob stand-in's server (wechat_api_base_url).
 */
package stubs.wechat

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler

object WechatOAuthStandIn : HttpHandler {
    override fun handle(exchange: HttpExchange) {
        val body = if (exchange.requestURI.path.endsWith("access_token")) {
            """{"errcode":40029,"errmsg":"invalid code"}"""
        } else {
            """{"errcode":40001,"errmsg":"invalid credential, access_token is invalid or not latest"}"""
        }.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
