package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * The app's fragments: placed in a container they are screens, shown with show() they are dialogs.
 * Each is styled by the current skin once its view exists (onSkinChanged).
 */
open class BaseFragment : DialogFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onSkinChanged(skinResources())
    }

    open fun onSkinChanged(skin: ThemeResources) {}

    fun skinResources(): ThemeResources = SkinManager.currentSkin()

    /** Places this fragment's dialog window (when it shows as a dialog) by gravity and vertical offset. */
    protected fun placeDialog(gravity: Int, yOffset: Int) {
        val window = dialog?.window ?: return
        window.setGravity(gravity)
        window.attributes = window.attributes.apply { y = yOffset }
    }
}
