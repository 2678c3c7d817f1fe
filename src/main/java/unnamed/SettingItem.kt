package unnamed

import com.torritor.period.R

/** What a settings item opens. */
enum class SettingType { ACCOUNT, VIP, SKIN, PRIVACY_POLICY, USER_AGREEMENT, MORE_APPS }

/** An item of the settings list (SettingsAdapter): a title, and an arrow to the screen it opens. */
class SettingItem(
    private val type: SettingType,
    private val title: String,
    private val trailingIconRes: Int? = null,
    private val fullWidth: Boolean = true,
) {
    fun type() = type
    fun title() = title
    fun titleColor() = 0
    fun showLeadingIcon() = false
    fun subtitle() = ""
    fun trailingIconRes() = trailingIconRes
    fun arrowIconRes() = R.drawable.ic_next
    fun showSwitch() = false
    fun isChecked() = false
    fun isFullWidth() = fullWidth
}
