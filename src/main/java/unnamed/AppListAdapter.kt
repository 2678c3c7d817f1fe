/*
 * Shows each BmobMyApp as one row of a multitype list. A holder is inflated once and then filled
 * on every bind with an icon, a name and description chosen by locale, an action button and a
 * divider. The whiteBackground flag is fixed when the adapter is built and decides every text and
 * divider color, so one adapter instance serves one background style. Whether the app is installed
 * is read on each bind and decides both the button label and what a click does.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.google.android.material.button.MaterialButton
import com.torritor.period.R
import com.torritor.period.bmob.model.BmobMyApp

class AppListAdapter(private val whiteBackground: Boolean) :
    ItemViewBinder<BmobMyApp, AppListAdapter.AppViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AppViewHolder {
        return AppViewHolder(inflater.inflate(R.layout.J, parent, false))
    }

    override fun onBindViewHolder(holder: AppViewHolder, item: BmobMyApp) {
        val ctx = holder.itemView.context

        holder.icon.setImageDrawable(item.loadIcon(ctx))
        // On a white background the color comes from a decoded constant parsed by
        // Color.parseColor; otherwise the text is plain white.
        holder.nameText.setTextColor(if (whiteBackground) Color.parseColor(EncodedStrings.decode(-111862402993697L)) else Color.WHITE)
        // The locale checks run in order: the primary locale wins, then the secondary one, and any
        // other locale falls back to the default fields.
        holder.nameText.text = when {
            LocaleHelper.isPrimaryLocale(ctx) -> item.primaryName
            LocaleHelper.isSecondaryLocale(ctx) -> item.secondaryName
            else -> item.defaultName
        }
        holder.descText.setTextColor(if (whiteBackground) Color.parseColor(EncodedStrings.decode(-111896762732065L)) else Color.WHITE)
        holder.descText.text = when {
            LocaleHelper.isPrimaryLocale(ctx) -> item.primaryDescription
            LocaleHelper.isSecondaryLocale(ctx) -> item.secondaryDescription
            else -> item.defaultDescription
        }
        // The click listener captures this value, so a row keeps its open-or-download action until
        // it is bound again, even if the package is installed or removed in the meantime.
        val isInstalled = AppLauncher.isInstalled(ctx, item.packageName)
        holder.actionButton.text = if (isInstalled) ctx.getString(R.string.D0) else ctx.getString(R.string.T)
        holder.actionButton.setOnClickListener {
            if (isInstalled) {
                AppLauncher.openApp(ctx, item.packageName)
            } else {
                AppLauncher.downloadApp(ctx, item.packageName)
            }
        }
        // The colors are the reverse of the text case: a resource color on white, and a decoded
        // constant parsed as a color otherwise.
        holder.divider.setBackgroundColor(if (whiteBackground) ContextCompat.getColor(ctx, R.color.b) else Color.parseColor(EncodedStrings.decode(-111931122470433L)))
    }

    /**
     * The child views are looked up once when the holder is created, so binding never searches the
     * view tree.
     */
    class AppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.J)
        val nameText: TextView = view.findViewById(R.id.P0)
        val descText: TextView = view.findViewById(R.id.O0)
        val actionButton: MaterialButton = view.findViewById(R.id.e)
        val divider: View = view.findViewById(R.id.Q1)
    }
}
