/*
 * Builds the skin selection screen: a header bar above a three-column grid of skins drawn on a
 * rounded white card. One MutableState<Skin> holds the highlighted skin. It starts from
 * SkinManager.current() and is written by item clicks through SkinClickHandler and by SkinManager
 * through a SkinSelectListener. The header tint and each item's badge read it, so every write
 * recomposes both. The listener is registered when the screen enters composition, and
 * DisposeHandle removes it when the screen leaves.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.torritor.period.R

@Composable
fun SkinSelectionContent(onBack: () -> Unit, onApply: () -> Unit, onSkinClick: (Skin) -> Unit) {
    // remember keeps this state across recompositions, so SkinManager.current() is read only on
    // first composition; later changes arrive through the listener below.
    val selectedSkin = remember { mutableStateOf(SkinManager.current()) }

    // Follow skin changes made elsewhere while this screen is shown.
    DisposableEffect(StringLookup.lookup(-6343646465569L)) {
        val listenerInstance = SkinSelectListener(selectedSkin)
        SkinManager.register(listenerInstance)
        // Returning the handle ties unregistration to leaving composition or a change of the
        // effect key, so the listener is removed together with this state.
        DisposeHandle(listenerInstance)
    }

    Column {
        // Reading the state here makes the header recompose with the new tint whenever the
        // selection changes.
        SkinPickerHeader(readSelectedSkin(selectedSkin), onBack, onApply)

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 20.dp),
        ) {
            // The same inset is reserved as bottom padding for the items and left out of the
            // opaque card, so the grid content ends where the opaque card ends.
            val bottomInset = dimensionResource(R.dimen.b)
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxSize()
                    .drawWithContent { drawCardShadow(bottomInset) }
                    .padding(bottom = bottomInset),
            ) {
                // items(list.size) makes one cell per skin; with an empty list only the card is
                // drawn.
                val list = SkinManager.list()
                items(list.size) { index ->
                    SkinListContent(list = list, onSkinClick = onSkinClick, selectedSkin = selectedSkin).drawItem(index)
                }
            }
        }
    }
}

/**
 * Lays out a 56dp bar with the back icon at the start, the title centred and the apply button at
 * the end, all tinted with the given skin's theme color. Click wrappers are remembered per
 * callback, so the same instance is reused while onBack or onApply is unchanged.
 */
@Composable
fun SkinPickerHeader(
    skin: Skin,
    onBack: () -> Unit,
    onApply: () -> Unit,
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth().height(56.dp)) {
        val (backRef, titleRef, applyRef) = createRefs()
        Image(
            painter = painterResource(R.drawable.x),
            contentDescription = StringLookup.lookup(-5561962417697L),
            modifier = Modifier
                .size(32.dp)
                .constrainAs(backRef, PreviewDrawer)
                .clickable(onClick = remember(onBack) { ClickCallback(onBack) }),
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(Color(skin.themeColor())),
        )
        Text(
            text = stringResource(R.string.X1),
            modifier = Modifier.constrainAs(titleRef, SelectedBorderDrawer),
            color = Color(skin.themeColor()),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        TextButton(
            onClick = remember(onApply) { ClickCallbackWrapper(onApply) },
            modifier = Modifier.constrainAs(applyRef, OverlayDrawer),
        ) {
            LabelContent(skin).drawLabel()
        }
    }
}

/**
 * Draws one cell: a 20dp gap, an 88dp rounded image with an optional corner badge, a 6dp gap, then
 * the name at 40% alpha. A click passes this skin to onClick, and that handler decides whether the
 * skin becomes selected.
 */
@Composable
fun SkinItem(skin: Skin, selectedSkin: Skin, onClick: (Skin) -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(20.dp))
        Box(modifier = Modifier.clickable { onClick(skin) }) {
            Image(
                painter = painterResource(skin.imageRes()),
                contentDescription = stringResource(skin.nameRes()),
                modifier = Modifier.size(88.dp).clip(RoundedCornerShape(10.dp)),
            )
            // Corner badge: one for the selected skin, another for a premium skin without membership.
            val badge = if (skin.id == selectedSkin.id) {
                R.drawable.h1
            } else if (!VipManager.isVip() && skin.isPremium()) {
                R.drawable.i1
            } else {
                // 0 means no badge and is tested below. The selected check runs first, so a
                // selected premium skin shown to a non-member gets the selected badge.
                0
            }
            if (badge != 0) {
                Image(
                    painter = painterResource(badge),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopEnd).offset((-8).dp, (-8).dp),
                )
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = stringResource(skin.nameRes()),
            color = Color(0xFF3C3C3C).copy(alpha = 0.4f),
            fontSize = 13.sp,
        )
    }
}

/**
 * These two helpers are the read and write paths for the selection state, used by the screen,
 * SkinListContent, SkinClickHandler and SkinSelectListener.
 */
internal fun readSelectedSkin(state: MutableState<Skin>): Skin = state.value

internal fun setSelectedSkin(state: MutableState<Skin>, skin: Skin) {
    state.value = skin
}

/**
 * Runs in the grid's draw modifier, which comes before its padding, so size here includes the
 * bottom inset. For a 600px grid with a 20px inset, the translucent card is 600px tall and the
 * opaque one 580px. drawContent comes last so the items paint over both cards.
 */
private fun ContentDrawScope.drawCardShadow(bottomInset: Dp) {
    // Translucent card over the whole grid, opaque card above the bottom inset.
    drawRoundRect(
        color = Color.White.copy(alpha = 0.4f),
        cornerRadius = CornerRadius(10.dp.toPx(), 10.dp.toPx()),
    )
    drawRoundRect(
        color = Color.White,
        size = size.copy(height = size.height - bottomInset.toPx()),
        cornerRadius = CornerRadius(10.dp.toPx(), 10.dp.toPx()),
    )
    drawContent()
}
