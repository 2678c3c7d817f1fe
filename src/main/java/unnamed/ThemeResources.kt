package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.torritor.period.PeriodApp
import com.torritor.period.R

/**
 * A skin: its name and picture in the skin picker, its theme, and the colours and icons the screens take
 * from it (a legend icon of 0 means plain coloured dots). The screens' colours follow the skin's own
 * (title: colorPrimaryDark, period: colorPrimary, the other days and ovulation: month2 and month3).
 */
interface ThemeResources {
    val id: String
    @get:StringRes val name: Int
    @get:DrawableRes val icon: Int
    val isDynamic: Boolean
    @get:StyleRes val style: Int
    @get:ColorInt val colorPrimary: Int
    @get:ColorInt val colorPrimaryDark: Int
    @get:ColorInt val month1: Int
    @get:ColorInt val month2: Int
    @get:ColorInt val month3: Int
    @get:ColorInt val month4: Int
    @get:ColorInt val month5: Int
    @get:ColorInt val month6: Int
    val extra: List<Int>
    val colorAdd: Drawable
    val colorDel: Drawable
    val colorError: Drawable
    val colorSave: Drawable
    @get:DrawableRes val colorState: Int
    @get:DrawableRes val colorBack: Int
    @get:DrawableRes val colorPeri: Int
    @get:DrawableRes val colorEdit: Int
    @get:DrawableRes val flowView: Int
    @get:DrawableRes val periodCheck: Int
    @get:DrawableRes val periodTextFirst: Int
    @get:DrawableRes val statisticsTable: Int
    @get:DrawableRes val tendTextEdge: Int
    @get:DrawableRes val tendTextInside: Int
    @get:DrawableRes val noteWhite: Int
    @get:DrawableRes val cardBack: Int
    @get:DrawableRes val emptyCalender: Int
    @get:DrawableRes val boolSwitch: Int
    @get:DrawableRes val noteCheck: Int
    @get:DrawableRes val addEditText: Int
    @get:DrawableRes val pushTypeTip: Int
    @get:DrawableRes val autoLock: Int
    @get:DrawableRes val symptomIcon: Int
    @get:DrawableRes val pill: Int
    @get:DrawableRes val heartIcon: Int
    @get:DrawableRes val moodIcon: Int
    @get:DrawableRes val dayFirst: Int
    @get:DrawableRes val btnStatistics: Int
    @get:DrawableRes val btnHistory: Int
    @get:DrawableRes val btnPush: Int
    @get:DrawableRes val btnTop: Int
    @get:DrawableRes val btnEnd: Int
    @get:DrawableRes val drawableRes: Int

    @ColorInt fun titleColor(): Int = colorPrimaryDark
    @ColorInt fun primaryColor(): Int = colorPrimary
    @ColorInt fun secondaryColor(): Int = month2
    @ColorInt fun tertiaryColor(): Int = month3
    @DrawableRes fun nextIcon(): Int = R.drawable.ic_next
    @DrawableRes fun previousIcon(): Int = R.drawable.ic_previous
    fun shareIcon(): Drawable = ContextCompat.getDrawable(PeriodApp.instance(), R.drawable.ic_share)!!
    @DrawableRes fun primaryLegendIcon(): Int = 0
    @DrawableRes fun secondaryLegendIcon(): Int = 0
    @DrawableRes fun tertiaryLegendIcon(): Int = 0
    @DrawableRes fun primaryStatusIcon(): Int = R.drawable.ic_status_period_start
    @DrawableRes fun secondaryStatusIcon(): Int = R.drawable.ic_status_period_end
    val cancelIcon: Drawable get() = ContextCompat.getDrawable(PeriodApp.instance(), R.drawable.ic_cancel)!!
    val confirmIcon: Drawable get() = ContextCompat.getDrawable(PeriodApp.instance(), R.drawable.ic_confirm)!!
}

/** A skin colour resource's value. */
@ColorInt
fun getThemeColor(id: Int): Int = ContextCompat.getColor(PeriodApp.instance(), id)

/** A skin icon, tinted with [color] (its own copy, so other users of the resource keep theirs). */
fun tintDrawable(@DrawableRes id: Int, @ColorInt color: Int): Drawable =
    ContextCompat.getDrawable(PeriodApp.instance(), id)!!.mutate().apply { setTintList(ColorStateList.valueOf(color)) }

/** What a skin takes unless it has its own. */
object ThemeDefaults {
    /** A skin's further colours: none by default. */
    fun extra(): List<Int> = emptyList()
}

/** The skin the app starts with: its own colours and icons, the rest as MaterialThemeResources. */
object DefaultSkin : ThemeResources by MaterialThemeResources {
    private fun color(id: Int) = getThemeColor(id)

    override val id = "default"
    override val name get() = R.string.skin_default
    override val icon get() = R.drawable.skin_default
    override val colorPrimary get() = primaryColor()
    override val colorPrimaryDark get() = titleColor()

    override fun titleColor() = color(R.color.skin_title)
    override fun primaryColor() = color(R.color.skin_primary)
    override fun secondaryColor() = color(R.color.skin_secondary)
    override fun tertiaryColor() = color(R.color.skin_tertiary)
}
