/*
 * Small independent helpers with no shared state: dp sums, a NavController lookup for fragments,
 * text-layout line and cursor math, a packet clock reader and a Gson object constructor. The
 * padding builders all pass values through paddingDimension and hand sides to k_2 in start, top,
 * end, bottom order.
 */
package app.ui

import android.content.res.Resources
import android.text.InputType
import android.text.Layout
import android.widget.EditText
import androidx.compose.ui.text.v_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment
import androidx.glance.layout.j_2
import androidx.glance.layout.k_2
import androidx.glance.o_2
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.internal.ObjectConstructor
import support.ParsableBytes
import support.TextUtils2
import java.util.concurrent.ConcurrentHashMap

/**
 * Turns each dimension from pixels back into dp and adds them up. For example, two 24px dimensions
 * at density 2 give 24f, and an empty list gives 0f.
 */
fun totalDp(dimens: List<Int>, resources: Resources): Float {
    var dpSum = 0f
    for (dimen in dimens) {
        val dp = resources.getDimension(dimen) / resources.displayMetrics.density
        dpSum += dp
    }
    return dpSum
}

/**
 * Walks up through parentFragment, checking each fragment and its parentFragmentManager's z for a
 * NavHostFragment. Only when that chain runs out does it try this fragment's view, then a dialog's
 * decor view, and finally it throws.
 */
fun Fragment.findNavController(): NavController {
    var fragment: Fragment? = this
    while (fragment != null) {
        if (fragment is NavHostFragment) {
            return fragment.j as NavController
        }
        val parentHost = fragment.parentFragmentManager.z
        if (parentHost is NavHostFragment) {
            return parentHost.j as NavController
        }
        fragment = fragment.parentFragment
    }
    val rootView = view
    if (rootView != null) {
        return androidx.navigation.Navigation.findNavController(rootView)
    }
    val parentFragment = this as? DialogFragment
    val parentView = parentFragment?.dialog?.window?.decorView
    if (parentView != null) {
        return androidx.navigation.Navigation.findNavController(parentView)
    }
    throw IllegalStateException("Fragment $this does not have a NavController set")
}

fun Layout.safeLineForOffset(offset: Int, upstream: Boolean): Int = when {
    offset <= 0 -> 0
    offset >= text.length -> lineCount - 1
    else -> {
        val line = getLineForOffset(offset)
        val lineStart = getLineStart(line)
        val lineEnd = getLineEnd(line)
        if (lineStart != offset && lineEnd != offset) {
            line
        } else if (lineStart == offset) {
            if (upstream) line - 1 else line
        } else {
            if (!upstream) line + 1 else line
        }
    }
}

fun v_2.computeCursor(
    offset: Int,
    dragBeforeCenter: Boolean,
    isDirectionForward: Boolean,
): Long {
    val line = f(offset)
    val paragraphs = b
    // Packed pair of NaN coordinates for an offset past the last line.
    if (line >= paragraphs.f) return 9205357640488583168L
    // Uses the offset itself when exactly one flag is true; otherwise it uses the character before
    // it, floored so that offset 0 stays 0.
    val index = if ((dragBeforeCenter && !isDirectionForward || !dragBeforeCenter && isDirectionForward)) {
        offset
    } else {
        (offset - 1).coerceAtLeast(0)
    }
    val sameDirection = a(index) == j(offset)
    paragraphs.j(offset)
    val length = paragraphs.a.a.a.length
    val infos = paragraphs.h
    val info = infos[if (offset == length) infos.lastIndex else TextUtils2.findParagraphIndex(offset, infos)]
    val result = info.a.e(info.b(offset), sameDirection)
    val size = c
    // The high 32 bits of c cap the first coordinate and the low 32 bits cap the second.
    return androidx.compose.foundation.layout.w_2.a(
        result.coerceIn(0f, (size shr 32).toInt().toFloat()),
        paragraphs.b(line).coerceIn(
            0f,
            (size and 0xffffffffL).toInt().toFloat(),
        ),
    )
}

fun EditText.hasInputType() = inputType != InputType.TYPE_NULL

fun o_2.paddingAll(all: Float): o_2 {
    val dimension = paddingDimension(all)
    return d(k_2(dimension, dimension, dimension, dimension, 9))
}

fun o_2.paddingSymmetric(horizontal: Float, vertical: Float): o_2 =
    d(k_2(paddingDimension(horizontal), paddingDimension(vertical), paddingDimension(horizontal), paddingDimension(vertical), 9))

fun o_2.padding(start: Float = 0f, top: Float = 0f, end: Float = 0f, bottom: Float = 0f): o_2 =
    d(k_2(paddingDimension(start), paddingDimension(top), paddingDimension(end), paddingDimension(bottom), 9))

// Returns -9223372036854775807L (unset time) when the packet carries no usable clock value.
fun readPcrFromPacket(packet: ParsableBytes, startOfPacket: Int, pcrPid: Int): Long {
    packet.setPosition(startOfPacket)
    if (packet.bytesLeft() < 5) {
        return -9223372036854775807L
    }
    val header = packet.readInt()
    if ((0x800000 and header) != 0) {
        return -9223372036854775807L
    }
    // Bits 8 to 20 of the header must equal pcrPid.
    if (((0x1fff00 and header) shr 8) != pcrPid) {
        return -9223372036854775807L
    }
    // The && chain reads in order and stops at the first failed test, so the length byte is
    // consumed before the flag byte.
    if ((header and 0x20) != 0 && packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7 &&
        (packet.readUnsignedByte() and 0x10) == 16
    ) {
        val bytes = ByteArray(6)
        packet.readBytes(0, bytes, 6)
        // Builds a 33-bit value from four bytes plus the top bit of the fifth; for example, bytes
        // 0, 0, 0, 1, 0x80 give 2 or 1 = 3.
        return ((bytes[0].toLong() and 0xffL) shl 25) or
            ((bytes[1].toLong() and 0xffL) shl 17) or
            ((bytes[2].toLong() and 0xffL) shl 9) or
            ((bytes[3].toLong() and 0xffL) shl 1) or
            ((bytes[4].toLong() and 0xffL) shr 7)
    }
    return -9223372036854775807L
}

fun paddingDimension(value: Float): j_2 = j_2(2, value)

class UiUtilsConstructor : ObjectConstructor<Any> {
    // Each call returns a new ConcurrentHashMap, which cannot hold null keys or values.
    override fun construct(): Any = ConcurrentHashMap<Any, Any>()
}
