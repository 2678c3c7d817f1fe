/*
 * Defines a selectable tag (id, drawable resource, display name and a selected flag that defaults
 * to false) and a companion factory that builds the fixed default tag list. The factory reads each
 * display name from the given Context's string resources and gets each id from StringLookup.decode
 * on a constant.
 */
package com.torritor.period.tag

import android.content.Context
import androidx.annotation.DrawableRes
import com.torritor.period.R
import unnamed.StringLookup

/**
 * Being a data class, equality, hashCode and copy cover all four fields, so the same tagId with a
 * different selected value is a different item.
 */
data class TagItem(val tagId: String,
                   @DrawableRes val tagResourceId: Int,
                   val tagName: String,
                   val selected: Boolean = false) {
    companion object {
        /**
         * Each call builds a new list of sixteen items in the order shown below, all unselected.
         * The names follow whatever resources the passed Context resolves.
         */
        fun getDefaultTags(context: Context): List<TagItem> {
            return listOf(
                TagItem(StringLookup.decode(-173138701405729L), R.drawable.d0, context.getString(R.string.Z0)),
                TagItem(StringLookup.decode(-173250370555425L), R.drawable.D0, context.getString(R.string.m1)),
                TagItem(StringLookup.decode(-173362039705121L), R.drawable.x0, context.getString(R.string.j1)),
                TagItem(StringLookup.decode(-173473708854817L), R.drawable.f0, context.getString(R.string.a1)),
                TagItem(StringLookup.decode(-173585378004513L), R.drawable.k0, context.getString(R.string.d1)),
                TagItem(StringLookup.decode(-173701342121505L), R.drawable.z0, context.getString(R.string.k1)),
                TagItem(StringLookup.decode(-173813011271201L), R.drawable.q0, context.getString(R.string.g1)),
                TagItem(StringLookup.decode(-173928975388193L), R.drawable.B0, context.getString(R.string.l1)),
                TagItem(StringLookup.decode(-174040644537889L), R.drawable.i0, context.getString(R.string.c1)),
                TagItem(StringLookup.decode(-174156608654881L), R.drawable.F0, context.getString(R.string.n1)),
                TagItem(StringLookup.decode(-174268277804577L), R.drawable.m0, context.getString(R.string.e1)),
                TagItem(StringLookup.decode(-174384241921569L), R.drawable.o0, context.getString(R.string.f1)),
                TagItem(StringLookup.decode(-174500206038561L), R.drawable.t0, context.getString(R.string.h1)),
                TagItem(StringLookup.decode(-174611875188257L), R.drawable.v0, context.getString(R.string.i1)),
                TagItem(StringLookup.decode(-174723544337953L), R.drawable.H0, context.getString(R.string.o1)),
                TagItem(StringLookup.decode(-174835213487649L), R.drawable.g0, context.getString(R.string.b1))
            )
        }
    }
}
