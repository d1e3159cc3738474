/*
 * Holds stateless helpers: array copies that insert or remove entries, a lookup over parallel hash
 * and key arrays, Android span edits, a scan telling whether a UTF-8 byte range ends mid-sequence,
 * and capture of projected type arguments. partialUtf8State hands a truncated tail to
 * partialStateAt, which packs it through partialState, and captureArguments sends each argument
 * through captureIfNeeded. The instance side is a file cache whose lookups always miss and whose
 * writes are dropped, and a Gson constructor returning a new LinkedTreeMap per call.
 */
package app.media

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.ImageReader
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.collection.b_2
import app.cachekeys.CacheKey
import app.cachewriters.CacheWriter
import app.captured.CapturedConstructor
import app.captured.CapturedSubstitution
import app.captured.CapturedTypeRef
import app.descriptors.TypeParameterInfo
import app.diskcache.FileCache
import app.search.BinarySearch
import app.shape.PathBuilder
import app.types.IndexedSubstitution
import app.types.LazyType
import app.types.SimpleTypeArgument
import app.types.Substitution
import app.types.TypeArgument
import app.types.TypeAttrs
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import java.io.File
import java.util.ConcurrentModificationException
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.Variance

class MediaUtils : ObjectConstructor<Any>, FileCache {

    override fun get(key: CacheKey?): File? {
        return null
    }

    override fun put(key: CacheKey?, writer: CacheWriter?) {}

    override fun construct(): Any {
        return LinkedTreeMap<Any, Any>()
    }

    fun applyPath(path: PathBuilder?, f: Float, f1: Float) {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun insertPair(array: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
            // Copy two slots longer: elements before index stay, the rest shift right by two. [k0,
            // v0] with index 0 gives [key, value, k0, v0]; index must lie in 0..array.size.
            val pair = arrayOfNulls<Any>(array.size + 2)
            array.copyInto(pair, 0, 0, index)
            array.copyInto(pair, index + 2, index, array.size)
            pair[index] = key
            pair[index + 1] = value
            return pair
        }

        @JvmStatic
        fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
            // Copy two slots shorter without the elements at index and index + 1: [a, b, c, d]
            // with index 2 gives [a, b]. index + 2 must not exceed array.size.
            val remove = arrayOfNulls<Any>(array.size - 2)
            array.copyInto(remove, 0, 0, index)
            array.copyInto(remove, index, index + 2, array.size)
            return remove
        }

        @JvmStatic
        fun removeAt(index: Int, array: Array<Any?>): Array<Any?> {
            val remove = arrayOfNulls<Any>(array.size - 1)
            array.copyInto(remove, 0, 0, index)
            array.copyInto(remove, index, index + 1, array.size)
            return remove
        }

        @JvmStatic
        fun setSpanReplacing(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // Only spans of the new span's exact class are fetched, and only those with the same
            // start, end and flag value 33 are removed, so repeated calls on one range leave a
            // single span while spans with other bounds stay.
            val spans = builder.getSpans(start, end, span.javaClass)
            for (existing in spans) {
                val spanStart: Int = builder.getSpanStart(existing)
                val spanEnd: Int = builder.getSpanEnd(existing)
                val flag: Int = builder.getSpanFlags(existing)
                val exclusive: Int = 33
                if (spanStart == start && spanEnd == end && flag == exclusive) {
                    builder.removeSpan(existing)
                }
            }
            builder.setSpan(span, start, end, 33)
        }

        @JvmStatic
        fun allocArrays(arrays: b_2, size: Int) {
            arrays.a = IntArray(size)
            arrays.b = arrayOfNulls<Any>(size)
        }

        @JvmStatic
        fun captureIfNeeded(argument: TypeArgument, parameter: TypeParameterInfo?): TypeArgument {
            // Invariant projections and missing parameters pass through; a projection matching the
            // parameter's declared variance is rebuilt from its type, and any other is wrapped in
            // a captured type.
            if (parameter != null && argument.projectionVariance() != Variance.INVARIANT) {
                if (parameter.declaredVariance() == argument.projectionVariance()) {
                    val result: SimpleTypeArgument = if (argument.isStar()) {
                        val storageManager = LockBasedStorageManager.NO_LOCKS
                        SimpleTypeArgument(LazyType(storageManager) { argument.getType() })
                    } else {
                        SimpleTypeArgument(argument.getType())
                    }
                    return result
                }
                val constructor = CapturedConstructor(argument)
                val capturedType = CapturedTypeRef(argument, constructor, false, TypeAttrs.EMPTY)
                return SimpleTypeArgument(capturedType)
            }
            return argument
        }

        @JvmStatic
        fun newImageReader(width: Int, height: Int, format: Int, maxImages: Int): ImageReaderWrapper {
            val reader = ImageReader.newInstance(width, height, format, maxImages)
            return ImageReaderWrapper(reader)
        }

        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? {
            return androidx.appcompat.widget.T_2.b().c(context, resId)
        }

        @JvmStatic
        fun hasSpan(spanned: Spanned, kind: Class<*>): Boolean {
            // nextSpanTransition returns the limit when no span of kind starts or ends after -1,
            // so any other result means such a boundary exists.
            return spanned.nextSpanTransition(-1, spanned.length, kind) != spanned.length
        }

        // Pending state of a truncated two-byte UTF-8 sequence, or -1 when malformed
        @JvmStatic
        fun partialState(b0: Int, b1: Int): Int {
            // The sign bits of b0 and the shifted b1 cancel above bit 15: b0 = -32 and b1 = -96
            // give 0x5FE0, a non-negative value that cannot clash with -1.
            return if (b0 <= -12 && b1 <= -65) b0 xor (b1 shl 8) else -1
        }

        // Pending state of the bytes between index - 1 and limit
        @JvmStatic
        fun partialStateAt(index: Int, bytes: ByteArray, limit: Int): Int {
            // bytes[index - 1] is the lead byte and limit - index counts the bytes after it;
            // partialUtf8State only calls this with 0, 1 or 2 of them.
            val b0 = bytes[index - 1]
            return when (limit - index) {
                0 -> if (b0 > -12) -1 else b0.toInt()
                1 -> partialState(b0.toInt(), bytes[index].toInt())
                2 -> {
                    val b1 = bytes[index].toInt()
                    val b2 = bytes[index + 1].toInt()
                    if (b0 <= -12 && b1 <= -65 && b2 <= -65) {
                        (b1 shl 8) xor b0.toInt() xor (b2 shl 16)
                    } else {
                        -1
                    }
                }
                else -> throw AssertionError()
            }
        }

        @JvmStatic
        fun indexOf(arrays: b_2, key: Any?, hash: Int): Int {
            // a holds the hashes in ascending order for BinarySearch.find, b holds the key of each
            // slot, and c holds the number of used slots.
            val N: Int = arrays.c
            if (N == 0) {
                return -1
            }
            var index: Int
            try {
                index = BinarySearch.find(arrays.a, arrays.c, hash)
            } catch (e: IndexOutOfBoundsException) {
                throw ConcurrentModificationException()
            }

            // unsuccessful search
            if (index < 0) {
                return index
            }

            // successful search
            if (key == arrays.b[index]) {
                return index
            }

            // search for the key with the correct hash
            var end: Int = index + 1
            // Entries with equal hashes are adjacent, so the key is sought in the run after index,
            // then before it: hashes [3, 7, 7, 7, 9] with a hit at slot 2 check slot 3, then slot
            // 1.
            while (end < N && arrays.a[end] == hash) {
                if (key == arrays.b[end]) {
                    return end
                }
                end += 1
            }
            var i: Int = index - 1
            while (i >= 0 && arrays.a[i] == hash) {
                if (key == arrays.b[i]) {
                    return i
                }
                i -= 1
            }

            // key not found
            return end.inv()
        }

        // Five bits of the hash starting at the given shift
        @JvmStatic
        fun maskedIndex(hash: Int, shift: Int): Int {
            // The result is in 0..31: hash 0x3E0 with shift 5 gives 31.
            return (hash shr shift) and 0x1f
        }

        // Returns 0 for complete UTF-8, -1 for malformed input, or the pending state of a truncated sequence
        @JvmStatic
        fun partialUtf8State(off: Int, bytes: ByteArray, size: Int): Int {
            var len = off
            // Bytes that are non-negative when signed are ASCII and are skipped; reaching size
            // here means the range is complete.
            while (len < size && bytes[len] >= 0) {
                len++
            }
            if (len >= size) {
                return 0
            }
            while (len < size) {
                val next = len + 1
                val lead = bytes[len].toInt()
                if (lead < 0) {
                    // For leads below -32, a lead in the last position is itself the pending
                    // state, leads from -62 up need one continuation byte (at most -65), and lower
                    // ones are malformed.
                    if (lead < -32) {
                        if (next >= size) {
                            return lead
                        }
                        if (lead >= -62) {
                            len += 2
                            if (bytes[next] <= -65) {
                                continue
                            }
                        }
                    } else if (lead < -16) {
                        // A three-byte lead with fewer than two bytes after it is truncated, and
                        // partialStateAt packs the tail.
                        if (next >= size - 1) {
                            return partialStateAt(next, bytes, size)
                        }
                        val third = len + 2
                        val second = bytes[next].toInt()
                        // After lead -32 the second byte must be at least -96, and after lead -19
                        // it must be below -96, which rules out overlong forms and surrogates.
                        if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                            len += 3
                            if (bytes[third] <= -65) {
                                continue
                            }
                        }
                    } else {
                        if (next >= size - 2) {
                            return partialStateAt(next, bytes, size)
                        }
                        val third = len + 2
                        var second = bytes[next].toInt()
                        if (second <= -65) {
                            second += 112
                            // Adding 112 and the shifted lead folds the lead and second-byte
                            // checks into one test: lead -16 passes with second byte -112 (sum 0)
                            // but fails with -128 (sum -16, shifted -1).
                            if ((second + (lead shl 28)) shr 30 == 0) {
                                val fourth = len + 3
                                if (bytes[third] <= -65) {
                                    len += 4
                                    if (bytes[fourth] <= -65) {
                                        continue
                                    }
                                }
                            }
                        }
                    }
                    return -1
                }
                len = next
            }
            return 0
        }

        @JvmStatic
        fun identityString(o: Any): String {
            // Anonymous classes have an empty simple name, hence the full name here; the hash
            // below is lowercase hex padded to seven digits, so Foo with identity hash 0xabc gives
            // Foo@0000abc.
            val simpleName: String = if (o.javaClass.isAnonymousClass) {
                o.javaClass.name
            } else {
                o.javaClass.simpleName
            }
            val hexString: String = String.format("%07x", System.identityHashCode(o))
            return simpleName + "@" + hexString
        }

        @JvmStatic
        fun captureArguments(substitution: Substitution): Substitution {
            val result: Substitution
            if (substitution is IndexedSubstitution) {
                val arguments = substitution.arguments
                val parameters = substitution.parameters
                // zip stops at the shorter list, so captured has as many entries as the shorter of
                // arguments and parameters.
                val captured = arguments.zip(parameters).map { (argument, parameter) ->
                    captureIfNeeded(argument, parameter)
                }.toTypedArray()
                result = IndexedSubstitution(parameters, captured, true)
            } else {
                result = CapturedSubstitution(substitution, true)
            }
            return result
        }
    }
}
