package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * The app's fragments: placed in a container they are screens, shown with show() they are dialogs.
 * Each is styled by the current skin once its view exists, and again on each skin applied while it is (onSkinChanged).
 */
open class BaseFragment : DialogFragment() {
    private val skinListener = object : SkinChangeListener {
        override fun onSkinSelected(skin: Skin) = onSkinChanged(skin.resources)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onSkinChanged(skinResources())
        SkinManager.register(skinListener)
    }

    override fun onDestroyView() {
        SkinManager.unregister(skinListener)
        super.onDestroyView()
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
