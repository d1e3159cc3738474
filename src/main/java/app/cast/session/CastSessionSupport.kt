/*
 * Implements several unrelated callback interfaces in one class and adds static helpers. The
 * failure callback logs the exception and reports it to the crash handler with one shared message.
 * The bundle function rebuilds a track group entry from saved fields. The companion helpers
 * compute an offset hash, build a class-name string and create a pair.
 */
package app.cast.session

import android.os.Bundle
import androidx.compose.ui.text.y_2
import androidx.glance.appwidget.j_2
import androidx.glance.appwidget.k_2
import androidx.media3.session.o_2
import androidx.media3.session.q_2
import androidx.media3.session.r_2
import androidx.media3.session.w_2
import com.google.android.gms.tasks.OnFailureListener
import com.google.common.base.c_2
import events.EventDispatcher
import listeners.EventListener
import logging.AppLogger
import pairs.PairFactory
import tv.arte.plus7.core.tracking.crash.CrashHandler

class CastSessionSupport : c_2<Any?, Any?>,
    w_2.e_2<Any?>,
    EventDispatcher.ResultListener<Any?>,
    OnFailureListener {
    /**
     * The receiver is cast to o_2 and given the argument through u before the throw, so that
     * call's side effects still happen.
     */
    override fun g(receiver: r_2, argument: q_2.e_2, index: Int): Any? {
        (receiver as o_2).u(argument)
        // Never returns a value.
        throw NullPointerException()
    }

    override fun onFailure(e: Exception) {
        // The same text goes to both the app log and the crash report, so the two records carry
        // identical messages.
        val cause = "Casting couldn't be initialized even though Google Play Services are available."
        AppLogger.instance.log(e, cause)
        CrashHandler.reportException(e, cause)
    }

    override fun invoke(listener: Any?) {
        listener as EventListener
    }

    override fun apply_2(o: Any?): Any? {
        val bundle = o as Bundle
        // The group bundle is required: if the entry is missing, !! throws NullPointerException
        // before any other field is read.
        val groupBundle = bundle.getBundle(Tracks.Group.FIELD_TRACK_GROUP)!!
        val trackGroup = TrackGroup.fromBundle(groupBundle)

        val length = trackGroup.length
        // Missing arrays fall back to zeroed arrays sized to the group length. For example, a
        // 3-track group with no support array gets [0, 0, 0], and a missing adaptive flag reads as
        // false.
        val trackSupport = bundle.getIntArray(Tracks.Group.FIELD_TRACK_SUPPORT) ?: IntArray(length)
        val trackSelected = bundle.getBooleanArray(Tracks.Group.FIELD_TRACK_SELECTED) ?: BooleanArray(length)
        val adaptiveSupported = bundle.getBoolean(Tracks.Group.FIELD_ADAPTIVE_SUPPORTED, false)
        return Tracks.Group(trackGroup, adaptiveSupported, trackSupport, trackSelected)
    }

    companion object {
        @JvmStatic
        fun hashWithOffset(offset: Int, multiplier: Int, value: y_2): Int {
            // The offset is added before multiplying, so a hash of 10 with offset 2 and multiplier
            // 31 gives 372.
            return (value.hashCode() + offset) * multiplier
        }

        @JvmStatic
        fun appendClassName(type: Class<*>, builder: StringBuilder, suffix: String): String {
            // This appends to the caller's builder, so any text already in it stays ahead of the
            // class name in the returned string.
            builder.append(type.name)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun pairWithValue(value: Int, key: k_2): Pair<*, *> {
            return PairFactory.create(key, j_2(value))
        }
    }
}
