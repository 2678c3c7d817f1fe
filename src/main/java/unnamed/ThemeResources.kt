package unnamed

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.torritor.period.PeriodApp
import com.torritor.period.R

/** A skin: the colours and icons the screens take from it (a legend icon of 0 means plain coloured dots). */
interface ThemeResources {
    @ColorInt fun titleColor(): Int
    @ColorInt fun primaryColor(): Int
    @ColorInt fun secondaryColor(): Int
    @ColorInt fun tertiaryColor(): Int
    @DrawableRes fun nextIcon(): Int
    @DrawableRes fun previousIcon(): Int
    fun shareIcon(): Drawable
    @DrawableRes fun primaryLegendIcon(): Int
    @DrawableRes fun secondaryLegendIcon(): Int
    @DrawableRes fun tertiaryLegendIcon(): Int
    @DrawableRes fun primaryStatusIcon(): Int
    @DrawableRes fun secondaryStatusIcon(): Int
    val cancelIcon: Drawable
    val confirmIcon: Drawable
}

/** The skin the app starts with. */
object DefaultSkin : ThemeResources {
    private fun color(id: Int) = ContextCompat.getColor(PeriodApp.instance(), id)
    private fun drawable(id: Int) = ContextCompat.getDrawable(PeriodApp.instance(), id)!!

    override fun titleColor() = color(R.color.skin_title)
    override fun primaryColor() = color(R.color.skin_primary)
    override fun secondaryColor() = color(R.color.skin_secondary)
    override fun tertiaryColor() = color(R.color.skin_tertiary)
    override fun nextIcon() = R.drawable.ic_next
    override fun previousIcon() = R.drawable.ic_previous
    override fun shareIcon() = drawable(R.drawable.ic_share)
    override fun primaryLegendIcon() = 0
    override fun secondaryLegendIcon() = 0
    override fun tertiaryLegendIcon() = 0
    override fun primaryStatusIcon() = R.drawable.ic_status_period_start
    override fun secondaryStatusIcon() = R.drawable.ic_status_period_end
    override val cancelIcon get() = drawable(R.drawable.ic_cancel)
    override val confirmIcon get() = drawable(R.drawable.ic_confirm)
}
