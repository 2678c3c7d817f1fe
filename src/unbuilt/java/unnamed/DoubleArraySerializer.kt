/*
 * Encodes a DoubleArray as a run of double elements and decodes it by appending each decoded
 * element to a DoubleArrayAccumulator. These overrides are the hooks that PrimitiveArrayCodec
 * calls.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * Serializer for [DoubleArray].
 */
public object DoubleArraySerializer : PrimitiveArrayCodec<Double, DoubleArray, DoubleArrayAccumulator>(Double.serializer()),
    KSerializer<DoubleArray> {
    override fun empty(): DoubleArray = DoubleArray(0)
    override fun DoubleArray.collectionSize(): Int = this.size

    override fun writeContent(encoder: CompositeEncoder, content: DoubleArray, size: Int) {
        // Only the first size elements are written, at descriptor indices 0 to size - 1.
        for (i in 0 until size) encoder.encodeDoubleElement(descriptor, i, content[i])
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: DoubleArrayAccumulator, checkIndex: Boolean) {
        // The index only addresses the descriptor, and the value is appended, so array order
        // follows decode order.
        builder.append(decoder.decodeDoubleElement(descriptor, index))
    }

    override fun DoubleArray.toBuilder(): DoubleArrayAccumulator = DoubleArrayAccumulator(this)
}
