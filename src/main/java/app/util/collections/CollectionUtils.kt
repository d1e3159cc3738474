/*
 * Provides a wall-clock time source plus static helpers for list bounds checks, JVM method
 * signatures, serial-descriptor hashing, paging-data mapping and null checks. The bounds checks
 * throw before any element is touched, so callers run them ahead of reading or slicing a list. The
 * descriptor hash folds the name, type parameters, element names and element kinds into one value.
 * The fragment attach callback does nothing.
 */
package app.util.collections

import androidx.fragment.app.m_2
import androidx.paging.A_2
import androidx.paging.`PagingDataTransforms__PagingDataTransformsKt$map$$inlined$transform$1`
import fragments.FragmentAttachListener
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import reflection.JvmDescriptors
import java.lang.reflect.Method

class CollectionUtils : TimeSource, FragmentAttachListener {
    /**
     * The time since 1970 in milliseconds.
     */
    override val timestamp: Long
        get() = System.currentTimeMillis()

    companion object {
        /**
         * Checks that [index] is a valid [List] index within [list]'s bounds.
         */
        @JvmStatic
        fun checkIndex(index: Int, list: List<*>) {
            val size = list.size
            // Valid indices run from 0 to size - 1, so an empty list rejects every index; index 0
            // on size 0 throws.
            if (index !in 0 until size) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }

        /**
         * Checks that the range [fromIndex]..[toIndex] of indices is valid
         * within [list]'s bounds.
         */
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, list: List<*>) {
            val size = list.size
            // Order is checked first, so fromIndex 5 with toIndex 2 fails with
            // IllegalArgumentException even when both are also out of bounds.
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            }
            // toIndex is exclusive and may equal size, so on a 3-element list both 0..3 and the
            // empty range 3..3 pass.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }

        /**
         * Creates a method signature for the given [Method].
         */
        @JvmStatic
        fun methodSignature(
            method: Method,
        ): String {
            val name = method.name
            val params = method.parameterTypes
                .joinToString("", "(", ")") { JvmDescriptors.toJvmDescriptor(it) }
            val ret = JvmDescriptors.toJvmDescriptor(method.returnType)
            return name + params + ret
        }

        /**
         * Creates a hash of the descriptor.
         */
        @JvmStatic
        fun SerialDescriptor.descriptorHash(
            typeParams: Array<SerialDescriptor>,
        ): Int {
            // The serial name hash and the type-parameter content hash are combined with the 31
            // multiplier, in the same form as a standard Java hash.
            val baseHash = serialName.hashCode() * 31 + typeParams.contentHashCode()

            // Element names and kinds are hashed in index order.
            var namesHash = 1
            var remaining = elementsCount
            while (remaining > 0) {
                // The expression elementsCount - remaining walks indices upward from 0. With 3
                // elements, remaining goes 3, 2, 1 and the indices read are 0, 1, 2.
                val name: String? = getElementDescriptor(elementsCount - remaining).serialName
                remaining--
                namesHash = namesHash * 31 + (name?.hashCode() ?: 0)
            }

            var kindsHash = 1
            remaining = elementsCount
            while (remaining > 0) {
                // A null kind contributes 0, just as a null name does in the loop above.
                val kind: SerialKind? = getElementDescriptor(elementsCount - remaining).kind
                remaining--
                kindsHash = kindsHash * 31 + (kind?.hashCode() ?: 0)
            }
            // The three parts are folded in a fixed order, so swapping names or kinds between
            // elements changes the result.
            return (baseHash * 31 + namesHash) * 31 + kindsHash
        }

        @JvmStatic
        fun A_2<*>.mapPagingData(
            transform: Function2<*, *, *>,
        ): A_2<Any> {
            val flow = a
            // Only the flow is wrapped by the mapping transform. The fields b and c go unchanged
            // into the new A_2.
            val mappedFlow = `PagingDataTransforms__PagingDataTransformsKt$map$$inlined$transform$1`(flow, transform)
            val secondReceiver = c
            val firstReceiver = b
            return A_2<Any>(mappedFlow, firstReceiver, secondReceiver)
        }

        /**
         * Throws a [NullPointerException] with [message] if [reference] is `null`.
         */
        @JvmStatic
        fun checkNotNull(
            reference: Any?,
            message: String,
        ) {
            if (reference == null) {
                throw NullPointerException(message)
            }
        }
    }

    /**
     * This override is empty, so attach events have no effect here.
     */
    override fun onFragmentAttached(manager: m_2) {
    }
}
