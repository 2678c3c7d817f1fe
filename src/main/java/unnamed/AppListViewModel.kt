/*
 * Fetches the app list on the view model's coroutine scope, sorts it with AppNameComparator and
 * publishes the result as LiveData. Any Exception from the fetch or the sort is printed and posted
 * to the error stream instead. Callers observe getAppList and getError, then call loadAppList, and
 * each call starts a new fetch.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torritor.period.bmob.model.BmobMyApp
import kotlinx.coroutines.launch

class AppListViewModel : BaseViewModel() {

    private val timeMutable = MutableLiveData<Long>()
    private val timeData: LiveData<Long> = timeMutable

    private val appListMutable = MutableLiveData<List<BmobMyApp>>()
    private val appList: LiveData<List<BmobMyApp>> = appListMutable

    fun getAppList(): LiveData<List<BmobMyApp>> = appList

    fun loadAppList() {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher, which is why value can be set
                // directly rather than posted.
                appListMutable.value = BmobApi.getAppList().sortedWith(AppNameComparator())
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                errorMutable.value = throwable
            }
        }
    }

    private val errorMutable = MutableLiveData<Throwable>()
    private val error: LiveData<Throwable> = errorMutable

    fun getError(): LiveData<Throwable> = error
}
