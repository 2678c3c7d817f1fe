/*
 * Change listener that writes each skin SkinManager reports into the screen's selection state.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class SkinSelectListener(
    private val selectedSkin: MutableState<Skin>,
) : SkinChangeListener {
    override fun onSkinSelected(skin: Skin) {
        setSelectedSkin(selectedSkin, skin)
    }
}
