package unnamed

import com.torritor.auth.wechat.AuthResult

/** WeChat answered with an error code. */
data class Error(val errCode: Int, val errStr: String?) : AuthResult

/** The auth exchange failed with an exception. */
data class Failure(val throwable: Throwable) : AuthResult
