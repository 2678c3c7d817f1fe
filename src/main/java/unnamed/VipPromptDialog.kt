/*
 * Shows an alert telling the user a feature needs VIP. Its positive button runs the callback
 * handed to newInstance, and its negative button only dismisses the dialog.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torritor.period.R

/** Tells a non-VIP user that the feature needs VIP; its action button runs [action]. */
class VipPromptDialog : DialogFragment() {
    /**
     * Stays null unless newInstance sets it, and the safe call then makes the positive button do
     * nothing.
     */
    private var action: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.vip_prompt)
            .setPositiveButton(R.string.vip_prompt_action) { _, _ -> action?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    companion object {
        fun newInstance(action: () -> Unit) = VipPromptDialog().apply { this.action = action }
    }
}
