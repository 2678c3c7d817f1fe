package unnamed

import android.content.Context
import com.torritor.period.data.UserData

/** Clears the signed-out user's local data. */
class SessionCleaner {
    fun clearAll(context: Context) {
        UserData.instance = UserData()
    }

    companion object {
        val DEFAULT = SessionCleaner()
    }
}
