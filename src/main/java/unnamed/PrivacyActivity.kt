package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/**
 * Hosts PrivacyPage. The page to open first comes in the intent (start), the root page when none;
 * back from that page closes the activity.
 */
class PrivacyActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startRoute = Route.valueOf(intent.getStringExtra(EXTRA_ROUTE) ?: Route.Root.name)
        setContent { PrivacyPage(startRoute = startRoute, finishActivity = { finish() }) }
    }

    companion object {
        private const val EXTRA_ROUTE = "route"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, route: Route = Route.Root) {
            context.startActivity(Intent(context, PrivacyActivity::class.java).putExtra(EXTRA_ROUTE, route.name))
        }
    }
}
