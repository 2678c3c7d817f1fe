/*
 * Closed set of login states: three stateless singletons, an account choice, a ready pay code, and
 * a failure carrying a Throwable. Because the hierarchy is sealed, a when over it can cover every
 * case without an else branch.
 */
package unnamed

import com.torritor.period.bmob.model.BmobPayCode

sealed class LoginState {
    object Idle : LoginState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Idle) return false
            return true
        }

        override fun hashCode(): Int = 354298508

        override fun toString(): String = EncodedStrings.decode(-74741000654369L)
    }

    object Loading : LoginState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loading) return false
            return true
        }

        override fun hashCode(): Int = -611247360

        override fun toString(): String = EncodedStrings.decode(-71614264462881L)
    }

    /**
     * This is a plain class, so equality is by reference: two instances holding the same account
     * are not equal.
     */
    class AccountSelected(val account: String) : LoginState()

    /**
     * Also compared by reference, as for AccountSelected.
     */
    class PayCodeReady(val payCode: BmobPayCode) : LoginState()

    object Succeeded : LoginState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Succeeded) return false
            return true
        }

        override fun hashCode(): Int = 612722539

        override fun toString(): String = EncodedStrings.decode(-75505504833057L)
    }

    class Failed(private val error: Throwable) : LoginState()
}
