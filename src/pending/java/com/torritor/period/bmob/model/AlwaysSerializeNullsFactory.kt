package com.torritor.period.bmob.model

import java.lang.reflect.Type
import unnamed.JsonBuilder
import unnamed.JsonTypeAdapter
import unnamed.RawTypes

/**
 * Returns a null-serializing delegate adapter for types annotated with [AlwaysSerializeNulls].
 */
class AlwaysSerializeNullsFactory : JsonTypeAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: JsonBuilder): JsonTypeAdapter<*>? {
        // Only the raw class is checked, and returning null lets later factories handle the type.
        if (!RawTypes.of(type).isAnnotationPresent(AlwaysSerializeNulls::class.java)) {
            return null
        }
        // The delegate is the adapter that follows this factory, so this factory is not picked
        // again.
        val delegate: JsonTypeAdapter<*> = moshi.nextAdapter<Any>(this, type, annotations)
        return delegate.serializeNulls()
    }
}
