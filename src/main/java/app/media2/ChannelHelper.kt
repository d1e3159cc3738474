/*
 * Gathers several unrelated single-method callbacks in one class, and each one casts its argument
 * to the type it expects. One reads a required string field from JSON. One turns a source's groups
 * into an immutable list through ResultMapper. One scores codec info by its name prefix, and one
 * only type-checks a listener. The companion holds two stand-alone helpers, and no method keeps
 * state between calls.
 */
package app.media2

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.google.common.collect.ImmutableList
import com.google.common.collect.Lists
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import java.util.LinkedHashMap
import kotlin.reflect.KClass

class ChannelHelper : O1.n_2.a_2, MediaCodecUtil.e_2, com.urbanairship.http.k_2, com.google.common.base.c_2 {

    companion object {
        @JvmStatic
        fun createWrapper(fragmentManager: androidx.fragment.app.z_2, targetManager: androidx.fragment.app.z_2): androidx.fragment.app.a_2 {
            return androidx.fragment.app.a_2(targetManager)
        }

        @JvmStatic
        fun appendCharAndGet(stringBuilder: StringBuilder, string: String, char: Char): String {
            stringBuilder.append(string)
            stringBuilder.append(char)
            return stringBuilder.toString()
        }
    }

    @Throws(JsonException::class)
    override fun a(i: Int, map: LinkedHashMap<*, *>?, s: String?): String? {
        // When the check on i fails, no JSON is read and the call returns null; otherwise a
        // missing channel_id throws JsonException instead of returning null.
        if (!E9.f_2.e(i)) {
            return null
        } else {
            val nullableNode = JsonValue.t(s).w().b("channel_id") ?: throw JsonException("Missing required field: 'channel_id'")
            // Generic typed field read, expanded for String; only the first branch can match.
            val fieldType: KClass<*> = String::class
            val value: String? = when (fieldType) {
                String::class -> nullableNode.k()
                Boolean::class -> nullableNode.b(false) as String
                Long::class -> nullableNode.g(0L) as String
                ULong::class -> {
                    val long = nullableNode.g(0L)
                    long.toULong() as String
                }
                Double::class -> nullableNode.c() as String
                Float::class -> nullableNode.d() as String
                Int::class -> nullableNode.e(0) as String
                UInt::class -> {
                    val int = nullableNode.e(0)
                    int.toUInt() as String
                }
                P6.b_2::class -> nullableNode.n() as String
                P6.c_2::class -> nullableNode.p() as String
                JsonValue::class -> nullableNode as String
                else -> throw JsonException("Invalid type 'String' for field 'channel_id'")
            }
            return value
        }
    }

    override fun apply_2(o: Any?): Any? {
        val groups: ImmutableList<L1.J_2> = (o as androidx.media3.exoplayer.source.g_2).o().b
        // Lists.transform is a lazy view that maps each element on access; copyOf walks it once,
        // so the result is a fixed snapshot, and it throws if any mapped element is null.
        val listOf = Lists.transform(groups, ResultMapper())
        return ImmutableList.copyOf(listOf)
    }

    override fun b(o: Any?): Int {
        // The name prefix alone decides the score: a name such as OMX.google.aac.decoder gives 1,
        // and any other name gives 0.
        return if ((o as androidx.media3.exoplayer.mediacodec.d_2).a.startsWith("OMX.google")) {
            1
        } else {
            0
        }
    }

    override fun invoke(o: Any?) {
        // This event has no effect on the listener beyond the type check.
        o as PlaybackEventListener
    }
}
