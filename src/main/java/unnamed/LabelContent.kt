/*
 * Draws the header apply button's label: resource string W1 at 20sp, tinted with the given skin's
 * theme color.
 */
package unnamed

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.torritor.period.R

internal class LabelContent(
    private val skin: Skin,
) {
    @Composable
    fun drawLabel() {
        Text(text = stringResource(R.string.W1), color = Color(skin.themeColor()), fontSize = 20.sp)
    }
}
