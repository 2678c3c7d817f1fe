/*
 * Builds one grid cell. It reads the shared selection state, so the cell recomposes when that
 * state changes. It remembers one SkinClickHandler per click callback, then hands off to SkinItem.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class SkinListContent(
    private val list: List<Skin>,
    private val onSkinClick: (Skin) -> Unit,
    private val selectedSkin: MutableState<Skin>,
) {
    @Composable
    fun drawItem(index: Int) {
        val skin = list[index]
        val current = readSelectedSkin(selectedSkin)
        val handle = remember(onSkinClick) { SkinClickHandler(onSkinClick, selectedSkin) }
        SkinItem(skin, current, handle)
    }
}
