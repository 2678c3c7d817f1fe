/*
 * Binds SettingItem values into rows inflated from item_setting for a MultiType list. Row clicks
 * and switch toggles become calls to the two constructor callbacks, which receive the item's type
 * rather than the item. Each bind reads the item's accessors to set text, icons, switch state and
 * background, so a recycled holder has most of its properties reassigned. The view holder looks up
 * its child views once, and every bind reuses those references.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder

import com.google.android.material.materialswitch.MaterialSwitch
import com.torritor.period.R

class SettingsAdapter(
    private val onSettingItemClickListener: (type: SettingType) -> Unit,
    private val onSettingItemSwitchChangeListener: (type: SettingType, isChecked: Boolean) -> Unit
) : ItemViewBinder<SettingItem, SettingsAdapter.SettingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SettingViewHolder {
        val view = inflater.inflate(R.layout.item_setting, parent, false)
        return SettingViewHolder(view)
    }

    /**
     * Binds run again for every reused holder, so each step overwrites what the previous item left
     * behind.
     */
    override fun onBindViewHolder(holder: SettingViewHolder, item: SettingItem) {
        holder.itemView.setOnClickListener {
            dispatchItemClick(item, it)
        }
        holder.title.text = item.title()
        item.titleColor().let {
            // A titleColor of 0 skips the call, and the TextView keeps whatever color it already
            // had.
            if (it != 0) {
                holder.title.setTextColor(it)
            }
        }
        holder.leadingIcon.visibility = if (item.showLeadingIcon()) View.VISIBLE else View.GONE
        holder.subtitle.text = item.subtitle()
        holder.trailingIcon.visibility =
            if (item.trailingIconRes() == null) View.GONE else View.VISIBLE
        // A null resource maps to 0, which clears the image, and the visibility line above hides
        // the view.
        holder.trailingIcon.setImageResource(item.trailingIconRes() ?: 0)
        holder.arrowIcon.setImageResource(item.arrowIconRes())
        holder.switch.visibility = if (item.showSwitch()) View.VISIBLE else View.GONE
        // Detaching the old listener first stops the isChecked assignment from firing the previous
        // item's callback with a change the user never made.
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.isChecked = item.isChecked()
        // The new lambda captures this bind's item, so a toggle reports the type of the row now
        // shown.
        holder.switch.setOnCheckedChangeListener { buttonView, isChecked ->
            dispatchSwitchChange(item, buttonView, isChecked)
        }
        val color = ContextCompat.getColor(holder.container.context, R.color.setting_item_background)
        // Full-width background, or one inset by 40dp on the start side
        holder.container.background = if (item.isFullWidth()) {
            ColorDrawable(color)
        } else {
            // The 40dp inset is converted to pixels and truncated by toInt; at a density of 2.0 it
            // becomes 80px.
            InsetDrawable(
                ColorDrawable(color),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    40f,
                    DisplayUtils.displayMetrics()
                ).toInt(),
                0, 0, 0
            )
        }
    }

    /**
     * The clicked view is not used; only the item's type reaches the callback.
     */
    private fun dispatchItemClick(item: SettingItem, v: View) {
        onSettingItemClickListener.invoke(item.type())
    }

    private fun dispatchSwitchChange(item: SettingItem, buttonView: CompoundButton, isChecked: Boolean) {
        onSettingItemSwitchChangeListener.invoke(item.type(), isChecked)
    }

    /**
     * Child views are found once when the holder is created, so binding does no view lookups.
     */
    class SettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val leadingIcon: ImageView = itemView.findViewById(R.id.setting_leading_icon)
        val title: TextView = itemView.findViewById(R.id.setting_title)
        val subtitle: TextView = itemView.findViewById(R.id.setting_subtitle)
        val arrowIcon: ImageView = itemView.findViewById(R.id.setting_arrow)
        val trailingIcon: ImageView = itemView.findViewById(R.id.setting_trailing_icon)
        val switch: MaterialSwitch = itemView.findViewById(R.id.setting_switch)
        val container: View = itemView.findViewById(R.id.setting_container)
    }
}
