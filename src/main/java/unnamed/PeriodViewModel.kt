package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import com.torritor.period.appwidget.PeriodAppWidget
import com.torritor.period.data.UserData
import java.time.LocalDate

/** The main screen's actions on the user's record. */
class PeriodViewModel : ViewModel() {
    /** The first run's answer: the last period started on [date]. */
    fun selectDate(context: Context, date: LocalDate) {
        UserData.current().startOn(date).save()
        PeriodAppWidget.updateAll(context)
    }
}
