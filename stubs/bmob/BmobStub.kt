/*
 * Stand-in for the Bmob REST service (Bmob's /1/ API), which can't be had here: a small HTTP server
 * on this machine's loopback, on the port of the app's bmob_base_url setting, keeping users and the
 * objects of the classes the app uses (PayCode, PayInfo, MyApp) in memory. Users sign up (POST users),
 * log in (GET login), are queried (GET users?where=) and updated (PUT users/{id}, with the
 * X-Bmob-Session-Token of their own session); objects are queried and updated the same way. It answers
 * Bmob's error bodies {"code":..,"error":..}: 101 wrong name or password / object not found, 105 a field
 * name Bmob does not accept, 107 malformed JSON (e.g. a where-clause it can't read), 108 no user name or
 * password, 202 a taken name, 206 a missing session; HTTP 401 for wrong keys. Started by the tests and
 * by the README's start command.
 */
package stubs.bmob

import android.content.Context
import android.net.Uri
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.torritor.period.R
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import stubs.wechat.WechatOAuthStandIn

class BmobStub(private val port: Int, private val appId: String, private val restKey: String) {
    private class Answer(val status: Int, val code: Int, message: String) : Exception(message)

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val users = linkedMapOf<String, MutableMap<String, Any?>>()
    private val sessions = mutableMapOf<String, String>()
    private val classes = mutableMapOf<String, LinkedHashMap<String, MutableMap<String, Any?>>>()
    private val fieldName = Regex("[A-Za-z][A-Za-z0-9_]*")
    private lateinit var server: HttpServer

    fun start(): BmobStub = apply {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/1/") { handle(it) }
        server.createContext("/sns/", WechatOAuthStandIn)
        server.start()
    }

    /** Adds an object of a class, as the service's console would; returns its objectId. */
    @Synchronized
    fun add(className: String, fields: Map<String, Any?>): String {
        val id = newId()
        classes.getOrPut(className) { linkedMapOf() }[id] = (fields + stamp(id)).toMutableMap()
        return id
    }

    /** The stored record of a user, by name. */
    @Synchronized
    fun user(userName: String): Map<String, Any?>? = users.values.firstOrNull { it["username"] == userName }

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            if (exchange.requestHeaders.getFirst("X-Bmob-Application-Id") != appId ||
                exchange.requestHeaders.getFirst("X-Bmob-REST-API-Key") != restKey
            ) {
                401 to mapOf("error" to "unauthorized")
            } else synchronized(this) { route(exchange) }
        } catch (e: Answer) {
            e.status to mapOf("code" to e.code, "error" to e.message)
        }
        val bytes = json.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange): Pair<Int, Any> {
        val path = exchange.requestURI.rawPath.removePrefix("/1/").split('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "")
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val method = exchange.requestMethod
        val body = if (method == "POST" || method == "PUT") readObject(exchange.requestBody.reader().readText()) else emptyMap()
        return when {
            method == "GET" && path == listOf("login") -> 200 to logIn(query["username"], query["password"])
            method == "POST" && path == listOf("users") -> 201 to signUp(body)
            method == "GET" && path == listOf("users") -> 200 to results(users.values, query).map { it - "password" }
            method == "PUT" && path.size == 2 && path[0] == "users" ->
                200 to updateUser(path[1], exchange.requestHeaders.getFirst("X-Bmob-Session-Token"), body)
            method == "GET" && path.size == 2 && path[0] == "classes" ->
                200 to results(classes[path[1]].orEmpty().values, query)
            method == "PUT" && path.size == 3 && path[0] == "classes" -> {
                val record = classes[path[1]]?.get(path[2]) ?: throw Answer(400, 101, "object not found for ${path[2]}.")
                200 to update(record, body)
            }
            else -> throw Answer(404, 404, "not found")
        }.let { (status, answer) -> status to (if (answer is List<*>) mapOf("results" to answer) else answer) }
    }

    private fun logIn(userName: String?, password: String?): Map<String, Any?> {
        if (userName.isNullOrEmpty() || password.isNullOrEmpty()) throw Answer(400, 108, "username and password required.")
        val user = users.values.firstOrNull { it["username"] == userName && it["password"] == password }
            ?: throw Answer(400, 101, "username or password incorrect.")
        return user - "password" + ("sessionToken" to newSession(user["objectId"] as String))
    }

    private fun signUp(body: Map<String, Any?>): Map<String, Any?> {
        val userName = body["username"] as? String
        if (userName.isNullOrEmpty() || (body["password"] as? String).isNullOrEmpty()) {
            throw Answer(400, 108, "username and password required.")
        }
        if (users.values.any { it["username"] == userName }) throw Answer(400, 202, "username '$userName' already taken.")
        val id = newId()
        users[id] = (body + stamp(id)).toMutableMap()
        return mapOf("objectId" to id, "createdAt" to users[id]!!["createdAt"], "sessionToken" to newSession(id))
    }

    private fun updateUser(id: String, sessionToken: String?, body: Map<String, Any?>): Map<String, Any?> {
        val user = users[id]
        if (user == null || sessions[sessionToken] != id) {
            throw Answer(400, 206, "User cannot be altered without sessionToken Error.")
        }
        val userName = body["username"]
        if (userName != null && users.values.any { it !== user && it["username"] == userName }) {
            throw Answer(400, 202, "username '$userName' already taken.")
        }
        return update(user, body)
    }

    private fun update(record: MutableMap<String, Any?>, body: Map<String, Any?>): Map<String, Any?> {
        record.putAll(body)
        record["updatedAt"] = now()
        return mapOf("updatedAt" to record["updatedAt"])
    }

    private fun results(records: Collection<Map<String, Any?>>, query: Map<String, String>): List<Map<String, Any?>> {
        val where = query["where"]?.let { readObject(it) }.orEmpty()
        val limit = query["limit"]?.toIntOrNull() ?: 100
        return records.filter { record -> where.all { (k, v) -> record[k] == v } }.take(limit)
    }

    @Suppress("UNCHECKED_CAST")
    private fun readObject(text: String): Map<String, Any?> {
        val value = try {
            json.fromJson(text)
        } catch (e: Exception) {
            null
        } as? Map<String, Any?> ?: throw Answer(400, 107, "invalid json: $text")
        value.keys.firstOrNull { !fieldName.matches(it) }?.let { throw Answer(400, 105, "invalid field name: $it") }
        return value
    }

    private fun newSession(userId: String): String = UUID.randomUUID().toString().replace("-", "").also { sessions[it] = userId }

    private fun newId(): String = UUID.randomUUID().toString().replace("-", "").take(10)

    private fun stamp(id: String): Map<String, Any?> = now().let { mapOf("objectId" to id, "createdAt" to it, "updatedAt" to it) }

    private fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    companion object {
        private var running: BmobStub? = null

        /** Starts the stand-in once in this process, on the port and with the keys of the app's settings. */
        @Synchronized
        fun start(context: Context): BmobStub = running ?: BmobStub(
            Uri.parse(context.getString(R.string.bmob_base_url)).port,
            context.getString(R.string.bmob_application_id),
            context.getString(R.string.bmob_rest_api_key)
        ).start().also { running = it }
    }
}
