/*
 * Runs a user-data sync in viewModelScope and exposes one outcome through result. syncData needs a
 * non-empty session token. If the sync returns a value, the optional callback is posted to the
 * main thread. On an HTTP error it parses the error body and reports only code 206.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

class SyncViewModel : ViewModel () {
    //同步结果
    private val _syncResult = MutableLiveData<Resource<Unit>>()

    /**
     * Only the code-206 error path writes to this. A sync that returns normally posts nothing
     * here.
     */
    val result : LiveData<Resource<Unit>> = _syncResult

    private val mainHandler = Handler(Looper.getMainLooper())

    fun syncData(callback: (() -> Unit)?) {
        // With no token, nothing is launched and the callback is never invoked.
        if (SessionStore.sessionToken.isNullOrEmpty()) return
        viewModelScope.launch {
            try {
                // The callback runs only when updateUserData returns non-null, and is posted to the
                // main looper.
                BmobApi.updateUserData()?.let {
                    mainHandler.post {
                        callback?.invoke()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (e is HttpException) {
                    // If the error body cannot be parsed, the coroutine ends without posting
                    // anything.
                    val errorResponse = BmobApi.parseBmobError(e) ?: return@launch
                    when (errorResponse.code) {
                        // Code 206 posts a Resource carrying Unit. Every other code is dropped
                        // after the stack trace is printed.
                        206 -> _syncResult.postValue(Resource(data = Unit))
                    }
                }
            }
        }
    }


}
