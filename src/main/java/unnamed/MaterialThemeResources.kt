/*
 * Supplies one fixed theme as a singleton implementing ThemeResources, with string, style, color
 * and drawable resource ids plus parsed colors and tinted drawables. Properties written with get()
 * are evaluated on every read. Those with an initializer are computed once when the object is
 * first used, so getThemeColor, tintDrawable and ThemeDefaults.extra run at that moment. Color
 * values come from StringLookup keys and are turned into ints by Color.parseColor.
 */
package unnamed

import android.graphics.Color
import com.torritor.period.R

object MaterialThemeResources : ThemeResources {
    override val id: String = StringLookup.get(-12592823881249L)
    override val name get() = R.string.s2
    override val icon get() = R.drawable.l2
    override val isDynamic = true
    override val style get() = R.style.g
    override val colorPrimary = getThemeColor(R.color.l)
    override val colorPrimaryDark = getThemeColor(R.color.n)
    /**
     * Parsed anew on every read. Color.parseColor throws IllegalArgumentException if the looked-up
     * string is not a color it understands.
     */
    override val month1 get() = Color.parseColor(StringLookup.get(-12614298717729L))
    override val month2 get() = Color.parseColor(StringLookup.get(-12648658456097L))
    override val month3 get() = Color.parseColor(StringLookup.get(-12683018194465L))
    /**
     * Months four to six reuse the first three colors, so the palette repeats every three months;
     * for example, month5 returns the same value as month2.
     */
    override val month4 get() = month1
    override val month5 get() = month2
    override val month6 get() = month3
    override val extra = ThemeDefaults.extra()
    override val colorState get() = R.drawable.s
    override val colorBack get() = R.drawable.d
    override val colorPeri get() = R.drawable.d2
    override val colorEdit get() = R.drawable.P1
    private val colorCalc = R.drawable.x
    /**
     * Tinted once at initialization, so the parsed color is fixed for the life of the object.
     */
    override val colorAdd = tintDrawable(R.drawable.F, Color.parseColor(StringLookup.get(-12717377932833L)))
    override val colorDel = tintDrawable(R.drawable.G, Color.parseColor(StringLookup.get(-12751737671201L)))
    /**
     * Uses the same drawable as colorDel and differs only in the tint color applied to it.
     */
    override val colorError = tintDrawable(R.drawable.G, Color.parseColor(StringLookup.get(-12786097409569L)))
    override val colorSave = tintDrawable(R.drawable.f2, Color.parseColor(StringLookup.get(-12820457147937L)))
    override val flowView get() = R.drawable.D
    override val periodCheck get() = R.drawable.M
    override val periodTextFirst get() = R.drawable.O0
    override val statisticsTable get() = R.drawable.U
    override val tendTextEdge get() = R.drawable.G1
    override val tendTextInside get() = R.drawable.S1
    override val noteWhite get() = R.drawable.Y1
    override val cardBack get() = R.drawable.K1
    override val emptyCalender get() = R.drawable.U1
    override val boolSwitch get() = R.drawable.a2
    override val noteCheck get() = R.drawable.M1
    override val addEditText get() = R.drawable.X
    override val pushTypeTip get() = R.drawable.W
    override val autoLock get() = R.drawable.b0
    override val symptomIcon get() = R.drawable.x1
    override val pill get() = R.drawable.q1
    override val heartIcon get() = R.drawable.W1
    override val moodIcon get() = R.drawable.c2
    override val dayFirst get() = R.drawable.O1
    override val btnStatistics get() = R.drawable.m
    override val btnHistory get() = R.drawable.q
    override val btnPush get() = R.drawable.i
    override val btnTop get() = R.drawable.k
    override val btnEnd get() = R.drawable.o
    override val drawableRes get() = R.drawable.g
}
