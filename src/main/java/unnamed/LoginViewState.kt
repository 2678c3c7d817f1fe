package unnamed

/** What VipViewModel shows of restoring by a pay code: loading, then the outcome. */
data class LoginViewState(
    val isLoading: Boolean = false,
    val loginState: LoginState? = null
)
