/*
 * Holds one untyped target and casts it according to which method runs. Window-inset handling
 * treats the target as an AppBarLayout, and descriptor visits treat it as a
 * KDeclarationContainerImpl. findEndOfImage treats it as a nullable LargeJpegImageQuirk and
 * returns how many leading bytes to keep. The kind number set by the constructors only changes
 * toString. A method used with the wrong target type throws ClassCastException.
 */
package insets2

import B8.h_2
import E8.E_2
import E8.G_2
import E8.K_2
import E8.M_2
import E8.P_2
import E8.Q_2
import E8.S_2
import E8.b0_2
import E8.d_2
import E8.i
import E8.m_2
import E8.n_2
import android.os.Build
import android.view.View
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import java.util.Locale
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.f_2
import kotlin.reflect.jvm.internal.g_2
import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.k_2
import kotlin.reflect.jvm.internal.l_2

/** A custom implementation of OnApplyWindowInsetsListener for use with AppBarLayout **/
open class ProxyHandler(val target: Any?, val kind: Int) : androidx.core.view.OnApplyWindowInsetsListener, h_2
{
    // Wraps a declaration container with kind 3, so the descriptor visits can cast target to it.
    constructor(container: KDeclarationContainerImpl) : this(container, 3)

    // Takes its target from H.b_2.a.b for the LargeJpegImageQuirk class, with kind 0.
    constructor() : this(H.b_2.a.b(LargeJpegImageQuirk::class.java), 0)

    override fun a(descriptor: d_2, data: Any?): Any? = null

    override fun b(descriptor: G_2, data: Any?): Any? = null

    // c, e and f all delegate to h, so these three descriptor types share one builder. The other
    // visits return null.
    override fun c(descriptor: Q_2, data: Any?): Any? = h(descriptor, data)

    override fun d(descriptor: b0_2, data: Any?): Any? = null

    override fun e(descriptor: n_2, data: Any?): Any? = h(descriptor, data)

    override fun f(descriptor: S_2, data: Any?): Any? = h(descriptor, data)

    override fun g(descriptor: m_2, data: Any?): Any? = null

    override fun h(descriptor: e_2, data: Any?): Any? {
        // The cast requires callers to pass Unit as data; any other value throws.
        data as Unit
        return f_2(target as KDeclarationContainerImpl, descriptor)
    }

    override fun i(descriptor: i, data: Any?): Any? = null

    override fun j(descriptor: M_2, data: Any?): Any? = null

    override fun k(descriptor: E_2, data: Any?): Any? = null

    override fun l(descriptor: K_2, data: Any?): Any? = null

    override fun onApplyWindowInsets(
        view: View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val appBarLayout = target as AppBarLayout
        // When the layout does not fit system windows, the stored insets become null, which drops
        // earlier insets.
        val newInsets =
                if (appBarLayout.fitsSystemWindows) insets else null
        // If our insets have changed, keep track of them and request a layout has happen
        if (appBarLayout.g != newInsets)
        {
            appBarLayout.g = newInsets
            // setWillNotDraw gets false only when u is non-null and the top inset is positive. For
            // example, a top inset of 0 leaves drawing skipped.
            appBarLayout.setWillNotDraw(!(appBarLayout.u != null && appBarLayout.getTopInset() > 0))
            appBarLayout.requestLayout()
        }
        // The insets are returned unchanged, so child views still receive them.
        return insets
    }

    override fun n(descriptor: P_2, data: Any?): Any? {
        data as Unit
        // Number of receivers (0, 1 or 2) selects the property implementation
        val receiverCount = (if (descriptor.t != null) 1 else 0) + (if (descriptor.u != null) 1 else 0)
        val container = target as KDeclarationContainerImpl
        // descriptor.f picks between two sets of classes, each indexed by receiver count. For
        // example, f true with t set and u null gives count 1 and the two-type-argument class.
        if (descriptor.f) {
            when (receiverCount) {
                0 -> return g_2<Any?>(container, descriptor)
                1 -> return kotlin.reflect.jvm.internal.h_2<Any?, Any?>(container, descriptor)
                2 -> return kotlin.reflect.jvm.internal.i<Any?, Any?, Any?>(container, descriptor)
            }
        } else {
            when (receiverCount) {
                0 -> return k_2<Any?>(container, descriptor)
                1 -> return l_2<Any?, Any?>(container, descriptor)
                2 -> return kotlin.reflect.jvm.internal.m_2<Any?, Any?, Any?>(container, descriptor)
            }
        }
        throw KotlinReflectionInternalError("Unsupported property: $descriptor")
    }

    override fun toString(): String =
    when (kind) {
        // Kind 2 prints the target cast to y1.d_2; every other kind uses the default text.
        2 -> "TintAndAlphaColorFilterParams(colorProvider=" + (target as y1.d_2) + ")"
        else -> super.toString()
    }

    fun findEndOfImage(bytes: ByteArray): Int {
        // A null target leaves the whole array as it is.
        if ((target as LargeJpegImageQuirk?) == null) return bytes.size
        // Scanning happens only for listed Samsung models, when LargeJpegImageQuirk.b() holds, or
        // for arrays over 10,000,000 bytes.
        if (("Samsung".equals(Build.BRAND, ignoreCase = true) &&
                    LargeJpegImageQuirk.a.contains(Build.MODEL.uppercase(Locale.US))) ||
            LargeJpegImageQuirk.b() ||
            bytes.size > 10_000_000
        ) {
            // Starts at index 2, past the two-byte start marker, and walks segment headers while
            // each one begins with 0xFF.
            var i = 0x2
            while (i + 4 <= bytes.size && bytes[i] == 0xFF.toByte()) {
                // The big-endian length counts its own two bytes, so adding 2 for the marker
                // reaches the next header. For example, FF E0 00 10 at i=2 gives 16, and the next
                // i is 20.
                val markerSize =
                    ((bytes[i + 2].toInt() and 0xFF) shl 8) or (bytes[i + 3].toInt() and 0xFF)
                // Start of scan: look for the end-of-image marker from here on
                if (bytes[i + 1] == 0xDA.toByte()) {
                    var j = i + 2
                    while (j + 2 <= bytes.size) {
                        if (bytes[j] == 0xFF.toByte() && bytes[j + 1] == 0xD9.toByte()) {
                            // Returns the index just past FF D9, so the kept length includes the
                            // end marker. For example, FF at 100 gives 102.
                            return j + 2
                        }
                        j++
                    }
                    // With no end marker after the scan start, nothing is trimmed.
                    return bytes.size
                }
                i += (markerSize + 2)
            }
        }
        // Also reached when the header walk meets a byte other than 0xFF or runs out of bytes
        // before any scan segment.
        return bytes.size
    }
}
