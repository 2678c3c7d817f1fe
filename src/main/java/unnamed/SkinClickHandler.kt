package unnamed

import androidx.compose.runtime.MutableState

internal class SkinClickHandler(
    private val callback: (Skin) -> Unit,
    private val selectedSkin: MutableState<Skin>,
) : (Skin) -> Unit {
    override fun invoke(skin: Skin) {
        // Premium skins are only marked as selected for members; the callback always runs.
        if (VipManager.isVip() || !skin.isPremium()) {
            // The state is set before the callback runs, so the callback already sees the new
            // selection.
            setSelectedSkin(selectedSkin, skin)
            callback(skin)
        } else {
            callback(skin)
        }
    }
}
