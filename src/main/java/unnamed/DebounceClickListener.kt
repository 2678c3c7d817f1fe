package unnamed

import android.os.SystemClock
import android.view.View

/** Passes a click on only when the previous one is at least [interval] ms ago. */
class DebounceClickListener(private val onClick: (View) -> Unit, private val interval: Long = 500) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < interval) return
        lastClick = now
        onClick.invoke(v)
    }
}
