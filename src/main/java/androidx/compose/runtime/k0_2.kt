/*
 * Builds a processor object from a type and subtype pair read from configuration, and also holds
 * small helpers for channels, coroutines, exceptions and text ranges. The factory compares the
 * pair case-insensitively against a fixed list and returns the first matching class. Each class
 * gets numeric codes in its constructor. Some versioned variants have helper objects wired onto
 * them. Any pair not in the list becomes a generic g_2, which is then configured from its
 * parameter table and given a state object whose fields are filled from an index map. Failures
 * while reading that map are logged, and the partly configured processor is still returned.
 */
@file:JvmName("k0_2")

package androidx.compose.runtime

import androidx.compose.ui.text.TextRange
import com.nielsen.app.sdk.B_2
import com.nielsen.app.sdk.C0_2
import com.nielsen.app.sdk.F_2
import com.nielsen.app.sdk.G0_2
import com.nielsen.app.sdk.I_2
import com.nielsen.app.sdk.J0_2
import com.nielsen.app.sdk.J_2
import com.nielsen.app.sdk.K_2
import com.nielsen.app.sdk.N0_2
import com.nielsen.app.sdk.R0_2
import com.nielsen.app.sdk.S_2
import com.nielsen.app.sdk.W_2
import com.nielsen.app.sdk.Y_2
import com.nielsen.app.sdk.a0_2
import com.nielsen.app.sdk.e_2
import com.nielsen.app.sdk.g_2
import com.nielsen.app.sdk.h0_2
import com.nielsen.app.sdk.h_2
import com.nielsen.app.sdk.i0_2
import com.nielsen.app.sdk.l0_2
import com.nielsen.app.sdk.n0_2
import com.nielsen.app.sdk.o_2
import com.nielsen.app.sdk.p0_2
import com.nielsen.app.sdk.r_2
import com.nielsen.app.sdk.t0_2
import com.nielsen.app.sdk.v0_2
import com.nielsen.app.sdk.v_2
import com.nielsen.app.sdk.w0_2
import com.nielsen.app.sdk.z0_2
import com.nielsen.app.sdk.z1_2
import kotlinx.coroutines.channels.ReceiveChannel
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * With a non-empty URL but a null type or subtype it returns null without logging. With a null or
 * empty URL it returns null, and logs a warning and an error through sdkContext when that context
 * exists. The second constructor argument is a type code and, for some classes, the third is a
 * subtype code; for example mtvr/interval passes 3 and 2.
 */
public fun a(
    processorId: Int,
    processorName: String?,
    processorType: String?,
    processorSubType: String?,
    configUrl: String?,
    processorFieldTable: l0_2?,
    sdkContext: e_2?,
    processorVersion: String?
): K_2? {
  if (configUrl != null && configUrl.isNotEmpty()) {
    if (processorType == null || processorSubType == null) {
        return null
    }
    // Checks run top to bottom and the first match returns, so "DCRVIDEO"/"Impression" selects the
    // same class as the lower-case spelling.
    if (processorType.equals("dcrvideo", true) && processorSubType.equals("impression", true)) {
        return w0_2(processorId, 0, processorFieldTable, sdkContext)
    }
    if (processorType.equals("dcrvideo", true) && processorSubType.equals("interval", true)) {
        // Only version "1", compared ignoring case, gets the t0_2 variant with extra wiring; any
        // other or null version gets the plain p0_2 class.
        if (processorVersion != null && processorVersion.equals("1", true)) {
            val processor = t0_2(processorId, 2, processorFieldTable, sdkContext)
            // H0 stays null unless z1_2.J() is true, in which case a Y_2 built from sdkContext is
            // attached.
            processor.H0 = null
            if (z1_2.J()) {
                processor.H0 = Y_2(sdkContext)
            }
            processor.F0 = processor
            val state = processor.m
            // The helper is flagged and linked into the h_2 session object only when both the
            // state m and H0 exist; otherwise that link is skipped.
            if (state != null && processor.H0 != null) {
                processor.H0!!.o = true
                val sessionDetails: h_2? = state.N
                if (sessionDetails != null) {
                    sessionDetails.i = processor.H0
                }
            }
            return processor
        }
        return p0_2(processorId, 2, processorFieldTable, sdkContext)
    }
    if (processorType.equals("dcrvideo", true) && processorSubType.equals("streamduration", true)) {
        if (processorVersion != null && processorVersion.equals("1", true)) {
            val processor2 = n0_2(processorId, 6, processorFieldTable, sdkContext)
            processor2.H0 = null
            // The h0_2 counter starts at zero and points back to its owning processor, which also
            // holds it in G0, so the two reference each other.
            val durationCounter = h0_2()
            durationCounter.c = 0L
            durationCounter.a = processor2
            processor2.G0 = durationCounter
            if (z1_2.J()) {
                processor2.H0 = Y_2(sdkContext)
            }
            val state2 = processor2.m
            if (state2 != null && processor2.H0 != null) {
                processor2.H0!!.o = true
                val sessionDetails2: h_2? = state2.N
                if (sessionDetails2 != null) {
                    sessionDetails2.i = processor2.H0
                }
            }
            return processor2
        }
        return i0_2(processorId, 6, processorFieldTable, sdkContext)
    }
    if (processorType.equals("dcrstatic", true) && processorSubType.equals("appstart", true)) {
        return W_2(processorId, 5, processorFieldTable, sdkContext)
    }
    if (processorType.equals("dcrstatic", true) && processorSubType.equals("impression", true)) {
        return a0_2(processorId, 0, processorFieldTable, sdkContext)
    }
    if (processorType.equals("dcrstatic", true) && processorSubType.equals("interval", true)) {
        return S_2(processorId, 2, processorFieldTable, sdkContext)
    }
    if (processorType.equals("ocr", true) && processorSubType.equals("impression", true)) {
        return com.nielsen.app.sdk.v_2(processorId, 4, 0, processorFieldTable, sdkContext)
    }
    if (processorType.equals("mtvr", true) && processorSubType.equals("impression", true)) {
        return J0_2(processorId, 3, 0, processorFieldTable, sdkContext)
    }
    if (processorType.equals("mtvr", true) && processorSubType.equals("episode", true)) {
        return R0_2(processorId, 3, 1, processorFieldTable, sdkContext)
    }
    if (processorType.equals("mtvr", true) && processorSubType.equals("interval", true)) {
        if (processorVersion != null && processorVersion.equals("1", true)) {
            val processor3 = G0_2(processorId, 3, 2, processorFieldTable, sdkContext)
            processor3.l0 = null
            val intervalCounter = v0_2()
            intervalCounter.c = 0L
            intervalCounter.a = processor3
            processor3.g0 = intervalCounter
            // This branch reads sdkContext through !!, so a null context throws
            // NullPointerException here.
            processor3.m0 = sdkContext!!.s
            if (z1_2.J()) {
                processor3.l0 = Y_2(sdkContext)
            }
            return processor3
        }
        return C0_2(processorId, 3, 2, processorFieldTable, sdkContext)
    }
    if (processorType.equals("mtvr", true) && processorSubType.equals("daypart", true)) {
        return z0_2(processorId, 3, 4, processorFieldTable, sdkContext)
    }
    if (processorType.equals("mtvrsubminute", true) && processorSubType.equals("interval", true)) {
        val processor4 = N0_2(processorId, 10, 2, processorFieldTable, sdkContext)
        // The o_2 ticker is built from the processor's S value. It is stored in j0, added to the c
        // list of V when V exists, and set as f on the session details when m and N exist.
        val subminuteTicker = o_2(sdkContext, processor4.S)
        processor4.j0 = subminuteTicker
        val listenerRegistry: J_2? = processor4.V
        if (listenerRegistry != null) {
            listenerRegistry.c.add(subminuteTicker)
        }
        val state3 = processor4.m
        if (state3 != null) {
            val sessionDetails3: h_2? = state3.N
            if (sessionDetails3 != null) {
                sessionDetails3.f = processor4.j0
            }
        }
        return processor4
    }
    if (processorType.equals("id3", true) && processorSubType.equals("interval", true)) {
        return B_2(processorId, 0, 2, processorFieldTable, sdkContext)
    }
    if (processorType.equals("vrivideo", true) && processorSubType.equals("impression", true)) {
        return I_2(processorId, 0, processorFieldTable, sdkContext)
    }
    if (processorType.equals("vrivideo", true) && processorSubType.equals("modcadence", true)) {
        return F_2(processorId, 7, processorFieldTable, sdkContext)
    }
    // Types not listed above fall back to a generic g_2, with code 11 for unknown types and 8 for
    // unknown subtypes. For example "dpr"/"stream" gives codes 1 and 3.
    val typeCode = if (processorType.equals("dprid3", true)) {
        2
    } else if (processorType.equals("dpr", true)) {
        1
    } else if (processorType.equals("drm", true)) {
        6
    } else if (processorType.equals("vc", true)) {
        5
    } else {
        11
    }
    val subTypeCode = if (processorSubType.equals("episode", true)) {
        1
    } else if (processorSubType.equals("interval", true)) {
        2
    } else if (processorSubType.equals("impression", true)) {
        0
    } else if (processorSubType.equals("daypart", true)) {
        4
    } else if (processorSubType.equals("stream", true)) {
        3
    } else {
        8
    }
    val processor5 = g_2(processorId, typeCode, subTypeCode, processorFieldTable, sdkContext)
    val processorParams: l0_2 = processor5.l
    // These fields get fixed starting values: empty strings, i0 of -1 and Q of 0, before the
    // parameter table is read.
    processor5.a0 = true
    processor5.e0 = ""
    processor5.i0 = -1L
    processor5.l0 = ""
    processor5.m0 = ""
    processor5.P = ""
    processor5.Q = 0L

    // Parsing only tests the format and the parsed number is not stored, so a value such as "30"
    // is treated like a missing setting. The value of z1_2.u is read and not used.
    var timerSetting: String? = processorParams.u("nol_timer")
    if (timerSetting != null) {
        z1_2.u
        try {
            Integer.parseInt(timerSetting)
            timerSetting = null
        } catch (e: Exception) {
            // a non-numeric setting is kept as the timer mode
        }
    }
    // a missing or numeric setting falls back to the default offset mode
    val timerMode: String = timerSetting ?: if (typeCode == 2) {
        "nol_fdoffset"
    } else {
        "nol_cmsoffset"
    }
    // R encodes the mode: 0 for cms offset, 2 for fd offset (also setting o0), and 1 for pc offset
    // (also setting n0). With no explicit mode, typeCode 2 (dprid3) uses fd offset and every other
    // type uses cms offset. An unrecognized non-numeric string assigns none of R, n0 or o0 here.
    val cmsOffset = timerMode.equals("nol_cmsoffset", true)
    if (cmsOffset) {
        processor5.R = 0
    } else if (timerMode.equals("nol_fdoffset", true)) {
        processor5.R = 2
        processor5.o0 = true
    } else {
        if (timerMode.equals("nol_pcoffset", true)) {
            processor5.R = 1
            processor5.n0 = true
        }
    }

    // T defaults to 90 when the key is absent or empty. A non-numeric value throws
    // NumberFormatException here, outside the try block below, so it reaches the caller.
    val threshold: String? = processorParams.u("nol_intrvlThrshld")
    if (!threshold.isNullOrEmpty()) {
        processor5.T = threshold.toInt()
    } else {
        processor5.T = 90
    }

    // The gap key depends on the mode: R 0 reads nol_cmsIntrvlGp and any other R reads
    // nol_id3IntrvlGp.
    val intervalStr: String? = if (processor5.R == 0) {
        processorParams.u("nol_cmsIntrvlGp")
    } else {
        processorParams.u("nol_id3IntrvlGp")
    }
    // Defaults are 2 for mode 0 and 15 otherwise. For example, dprid3 with no timer setting has R
    // 2, so S becomes 15. As with T, a non-numeric value throws to the caller.
    if (!intervalStr.isNullOrEmpty()) {
        processor5.S = intervalStr.toInt()
    } else {
        processor5.S = if (processor5.R == 0) 2 else 15
    }

    // U and V are copied from the configuration f only when it exists; otherwise they keep their
    // current values.
    val config = processor5.f
    if (config != null) {
        processor5.U = config.j
        processor5.V = config.i_3
    }

    // The state r_2 is built from the processor's fields after S, T and R are settled. Its first
    // argument is the product of x and w converted to Int, so 2 and 30 give 60.
    val state4 = r_2(
        (processor5.x * processor5.w).toInt(),
        processor5.w.toInt(),
        processor5.z.toInt(),
        processor5.r,
        processor5.G,
        processor5.F,
        subTypeCode,
        processor5.S,
        processor5.T,
        processor5.R,
        processor5.y.toInt(),
        processor5.D_3.toInt(),
        processor5.H,
        sdkContext,
        false,
        null
    )
    processor5.m = state4
    processor5.n = r_2.a_2()
    // One try block covers every key, so a failure on any key skips the remaining keys and the
    // channel threshold.
    try {
        // A value under nol_id3Map that is not a map throws ClassCastException, which the second
        // catch logs.
        val id3Info: Map<String, String>? = processorParams.n["nol_id3Map"] as Map<String, String>?
        // every configured field index also moves the next free index past it
        if (!id3Info.isNullOrEmpty()) {
            val nWeb = id3Info["nol_nWebAddress"]
            if (!nWeb.isNullOrEmpty()) {
                val id3 = processor5.m
                val cnt = nWeb.toInt()
                // g ends one past the largest index seen. With nol_nWebAddress 3 and nol_pccid 5,
                // g becomes 6. The nol_nWebAddress value only raises g and is not stored in
                // another field.
                if (cnt >= id3.g) {
                    id3.g = cnt + 1
                }
            }

            // Each remaining key stores its index in a field of m: pccid in e, fdcid in f,
            // watermark in a, pcoffset in b, fdoffset in c and breakout in d.
            val pcc = id3Info["nol_pccid"]
            if (!pcc.isNullOrEmpty()) {
                val id3 = processor5.m
                val cnt = pcc.toInt()
                id3.e = cnt
                if (cnt >= id3.g) {
                    id3.g = cnt + 1
                }
            }

            val fdc = id3Info["nol_fdcid"]
            if (!fdc.isNullOrEmpty()) {
                val id3 = processor5.m
                val cnt = fdc.toInt()
                id3.f = cnt
                if (cnt >= id3.g) {
                    id3.g = cnt + 1
                }
            }

            val water = id3Info["nol_watermark"]
            if (!water.isNullOrEmpty()) {
                val id3 = processor5.m
                val cnt = water.toInt()
                id3.a = cnt
                if (cnt >= id3.g) {
                    id3.g = cnt + 1
                }
            }

            val pcoff = id3Info["nol_pcoffset"]
            if (!pcoff.isNullOrEmpty()) {
                val id3 = processor5.m
                val cnt = pcoff.toInt()
                id3.b = cnt
                if (cnt >= id3.g) {
                    id3.g = cnt + 1
                }
            }

            val fdoff = id3Info["nol_fdoffset"]
            if (!fdoff.isNullOrEmpty()) {
                val id3 = processor5.m
                val cnt = fdoff.toInt()
                id3.c = cnt
                if (cnt >= id3.g) {
                    id3.g = cnt + 1
                }
            }

            val breakout = id3Info["nol_breakout"]
            if (!breakout.isNullOrEmpty()) {
                val id3 = processor5.m
                val cnt = breakout.toInt()
                id3.d = cnt
                if (cnt >= id3.g) {
                    id3.g = cnt + 1
                }
            }
        }

        // The threshold defaults to 10, and m.f is called only for other values, so an explicit 10
        // is handled the same as a missing key.
        val chnlStr = processorParams.u("nol_chnlCountThrshld")
        val chnlThresh = if (!chnlStr.isNullOrEmpty()) chnlStr.toInt() else 10
        if (chnlThresh != 10) {
            processor5.m.f(chnlThresh)
        }
    } catch (nfe: NumberFormatException) {
        // Both catches log a warning and still return the processor. They read sdkContext through
        // !!, so a null context throws NullPointerException from inside the handler.
        sdkContext!!.h('W', "NumberFormatException occured --> %s ", nfe.message)
    } catch (ex: Exception) {
        sdkContext!!.h('W', "Exception occured --> %s ", ex.message)
    }
    return processor5
  }
  // This is reached only when the URL is null or empty.
  return if (sdkContext != null) {
      sdkContext.h('W', "URL for processor id(%d) not found.", processorId)
      sdkContext.i(
          7,
          'E',
          "(%s) Processor not initialized correctly",
          processorName
      )
      null
  } else null
}

/**
 * A cause that is already a CancellationException is passed through as is. Any other cause,
 * including null, is wrapped in a new CancellationException with a fixed message.
 */
public fun b(channel: ReceiveChannel<*>, cause: Throwable?) {
    val cancellation = cause as? CancellationException
    channel.cancel(
        cancellation ?: kotlinx.coroutines.CancellationException("Channel was consumed, consumer had failed", cause)
    )
}

/**
 * Creates a coroutine from block with receiver, which resumes completion when it finishes. It is
 * not started and is not routed through any dispatcher.
 */
public fun c(
    receiver: Continuation<*>,
    completion: Continuation<Any?>,
    block: suspend Continuation<*>.() -> Any?
): Continuation<Unit> = block.createCoroutineUnintercepted(receiver, completion)

/**
 * Returns the continuation wrapped by the interceptor from its context, such as a dispatcher, or
 * the continuation itself when there is none.
 */
public fun <T> d(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()

/**
 * This and f always throw, but they are declared to return Unit, so the compiler does not treat
 * code after a call to them as unreachable.
 */
public fun e(message: String) {
    throw IllegalArgumentException(message)
}

public fun f(message: String) {
    throw IllegalStateException(message)
}

// Shifts a range so that it stays consistent after the deleted range is removed.
@JvmName("g")
public fun g(target: TextRange, deleted: TextRange): TextRange {
    // A deletion that covers the whole target collapses it to the deletion start. A deletion
    // inside the target pulls the end back by the deleted length. A deletion wholly before the
    // target shifts both ends left; for example target 5..10 with deletion 2..4 becomes 3..8. A
    // deletion after the target leaves it unchanged.
    var start = target.min
    var end = target.max
    if (deleted.min < target.max && target.min < deleted.max) {
        if (deleted.min <= target.min && target.max <= deleted.max) {
            start = deleted.min
            end = start
        } else if (target.min <= deleted.min && deleted.max <= target.max) {
            end -= deleted.length
        } else {
            // Partial overlap keeps the part outside the deletion. Target 5..10 with deletion
            // 8..12 gives 5..8. Target 5..10 with deletion 3..7 moves the start to 3 and the end
            // to 10-4=6.
            val deletedStart = deleted.min
            if (start >= deleted.max || deletedStart > start) {
                end = deleted.min
            } else {
                start = deleted.min
                end -= deleted.length
            }
        }
    } else if (end > deleted.min) {
        start -= deleted.length
        end -= deleted.length
    }
    return TextRange(start, end)
}
