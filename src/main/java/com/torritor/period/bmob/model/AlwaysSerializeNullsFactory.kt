/*
 * Adds null output to the adapter Moshi would otherwise pick, but only for classes carrying
 * AlwaysSerializeNulls; any other type gets null back.
 */
package com.torritor.period.bmob.model

import java.lang.reflect.Type
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

/**
 * Returns a null-serializing delegate adapter for types annotated with [AlwaysSerializeNulls].
 */
class AlwaysSerializeNullsFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Only the raw class is checked, so for a parameterized type its erased class decides;
        // returning null lets Moshi try other factories.
        if (!Types.getRawType(type).isAnnotationPresent(AlwaysSerializeNulls::class.java)) {
            return null
        }
        // nextAdapter skips this factory, so there is no recursion.
        val delegate: JsonAdapter<*> = moshi.nextAdapter<Any>(this, type, annotations)
        return delegate.serializeNulls()
    }
}
