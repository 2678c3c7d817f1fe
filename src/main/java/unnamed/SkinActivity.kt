package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.torritor.period.iap.VipActivity

/**
 * Hosts the skin picker (SkinSelectionContent), opened from the settings list. A click selects a skin;
 * on a premium skin without VIP it opens the VIP screen instead. Apply keeps the selected skin and
 * restyles the open screens; back leaves without change.
 */
class SkinActivity : ComponentActivity() {
    private var selected: Skin? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SkinSelectionContent(
                onBack = { finish() },
                onApply = {
                    selected?.let { SkinManager.apply(it) }
                    finish()
                },
                onSkinClick = { skin ->
                    if (skin.isPremium() && !VipManager.isVip()) {
                        startActivity(Intent(this, VipActivity::class.java))
                    } else {
                        selected = skin
                    }
                },
            )
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SkinActivity::class.java))
        }
    }
}
