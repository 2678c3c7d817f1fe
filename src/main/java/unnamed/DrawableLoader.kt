/*
 * Loads a drawable by resource id, themed by the given context.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object DrawableLoader {
    fun load(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
