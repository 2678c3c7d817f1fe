package unnamed

import android.content.Context
import com.torritor.period.data.UserData

/** Clears what belongs to the signed-out session: the account fields of the user's record; the periods and tags stay. */
class SessionCleaner {
    fun clearAll(context: Context) {
        UserData.instance = UserData.instance.copy(objectId = null, username = null, password = null, mima = null)
    }

    companion object {
        val DEFAULT = SessionCleaner()
    }
}
