/*
 * Wraps a SerialDescriptor as its nullable form, delegating every member to original except a,
 * serialNames, c and the Any methods.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(ExperimentalSerializationApi::class)
internal class NullableSerialDescriptor(val original: SerialDescriptor) :
    SerialDescriptor by original,
    SerialNamesHolder {

    /**
     * For example, an original.a of "Foo" gives "Foo?".
     */
    override val a: String = original.a + '?'

    override val serialNames = serialNamesOf(original)

    override val c: Boolean
        get() = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableSerialDescriptor) return false

        if (original != other.original) return false

        return true
    }

    /**
     * Equal wrappers share the same original, so their hashes match.
     */
    override fun hashCode(): Int {
        return original.hashCode() * 31
    }

    override fun toString(): String {
        return "$original?"
    }
}
