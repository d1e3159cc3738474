/*
 * Mixed internal helpers. The URL helpers use plain substring matching rather than a URL parser:
 * they drop c62, vtoff and rnd parameters, and they rewrite retry count and retry reason fields
 * that end at '~~'. The rest cover cursor placement for a right-to-left aware text field,
 * precondition checks, binary searches over segment lists and kotlinx.serialization JSON
 * write-mode selection. The searches require segments sorted by the compared fields without
 * overlaps. mode relies on resolveInlineDescriptor to strip contextual and inline wrappers from
 * map keys before judging their kind.
 */
package support

import androidx.compose.foundation.text.TextFieldCursorKt
import androidx.compose.ui.text.f_2
import androidx.compose.ui.text.input.H_2
import androidx.compose.ui.text.v_2
import androidx.compose.ui.text.x_2
import geometry.Rect2
import java.util.concurrent.CancellationException
import json.JsonContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.internal.WriteMode
import app.layout.Density
import layout.JsonExceptions
import metadata.MetadataType
import app.serialization.SerializersModuleImpl
import tracking.ScreenTracker

/**
 * Each block takes the text from the last occurrence of its marker. If another parameter follows,
 * it is cut at the next '&' so that only the marker's own parameter is replaced. Note that
 * String.replace replaces every occurrence of that text in the URL.
 */
internal fun stripTrackingParams(url: String?): String? {
    var modifiedUrl = url

    if (modifiedUrl != null && modifiedUrl.contains("&c62=")) {
        var curr = modifiedUrl.substring(modifiedUrl.lastIndexOf("&c62="))

        // The first split piece is always empty because curr starts with '&': "&c62=1,500&x=1"
        // splits into three pieces and is cut to "&c62=1,500".
        val currArr = curr.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (currArr.size >= 3) {
            curr = curr.substring(0, curr.indexOf("&", curr.indexOf("&") + 1))
        }

        val currParts = curr.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
//        Time difference
        if (currParts.size == 2) {
            // Example: "&c62=1,500" becomes "&c62=1,DEFAULTSENDTIME"; a value without a comma,
            // such as "&c62=1", becomes "&c62=1,".
            val tmp = StringBuilder().append(currParts[0]).append(",DEFAULTSENDTIME").toString()
            modifiedUrl = modifiedUrl.replace(curr, tmp)
        } else {
            modifiedUrl = modifiedUrl.replace(curr, StringBuilder().append(currParts[0]).append(",").toString())
        }
    }

    if (modifiedUrl != null && modifiedUrl.contains("&vtoff=")) {
        // The parameter text is taken from the input url rather than modifiedUrl; it is then
        // removed entirely, so "a?x=1&vtoff=5&y=2" becomes "a?x=1&y=2".
        var curr = url!!.substring(url.lastIndexOf("&vtoff="))

        val currArr = curr.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (currArr.size >= 3) {
            curr = curr.substring(0, curr.indexOf("&", curr.indexOf("&") + 1))
        }
        modifiedUrl = modifiedUrl.replace(curr, StringBuilder().append("").toString())
    }

    if (modifiedUrl != null && modifiedUrl.contains("&rnd=")) {
        // Same removal for rnd: "a?x=1&rnd=42" becomes "a?x=1".
        var curr = url!!.substring(url.lastIndexOf("&rnd="))

        val currArr = curr.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (currArr.size >= 3) {
            curr = curr.substring(0, curr.indexOf("&", curr.indexOf("&") + 1))
        }
        modifiedUrl = modifiedUrl.replace(curr, StringBuilder().append("").toString())
    }
    return modifiedUrl
}

/**
 * Replaces the text from the last "retry," up to the next "~~", or to the end, with the parsed
 * count plus one. Example: "p~~retry,2~~q" becomes "p~~retry,3~~q".
 */
internal fun incrementRetryCount(url: String?): String? {
    var modifiedUrl = url
    if (modifiedUrl != null && modifiedUrl.contains("retry,")) {
        var curr = modifiedUrl.substring(modifiedUrl.lastIndexOf("retry,"))
        if (curr.contains("~~")) {
            curr = curr.substring(0, curr.indexOf("~~"))
        }

        val tmp = StringBuilder().append("retry,").append(parseRetryCount(modifiedUrl) + 1).toString()

        modifiedUrl = modifiedUrl.replace(curr, tmp)
    }

    return modifiedUrl
}

/**
 * Returns 0 when the marker is absent or the field does not split into exactly two comma parts;
 * non-numeric text makes toInt throw NumberFormatException. Example: a bare "retry," loses its
 * empty last piece, leaves one part and gives 0.
 */
internal fun parseRetryCount(url: String?): Int {
    var retryCount = 0
    if (url != null && url.contains("retry,")) {
        var curr = url.substring(url.lastIndexOf("retry,"))

        if (curr.contains("~~")) {
            curr = curr.substring(0, curr.indexOf("~~"))
        }

        val currParts = curr.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (currParts.size == 2) {
            retryCount = currParts[1].toInt()
        }
    }
    return retryCount
}

/**
 * Uses the same last-marker and "~~" cut as the retry count; a null retryReason is appended as the
 * text "null".
 */
internal fun replaceRetryReason(url: String?, retryReason: String?): String? {
    var modifiedUrl = url

    if (modifiedUrl != null && modifiedUrl.contains("retryreason,")) {
        var curr = modifiedUrl.substring(modifiedUrl.lastIndexOf("retryreason,"))
        if (curr.contains("~~")) {
            curr = curr.substring(0, curr.indexOf("~~"))
        }
        val tmp = StringBuilder().append("retryreason,").append(retryReason).toString()
        modifiedUrl = modifiedUrl.replace(curr, tmp)
    }

    return modifiedUrl
}

/**
 * The CancellationException constructor takes no cause, so the cause is attached with initCause on
 * the fresh instance.
 */
internal fun newCancellationException(message : String?, cause : Throwable?) : CancellationException = CancellationException(message).apply { initCause(cause) }

// Cursor rectangle inside the scrolling text field, mirrored for right-to-left layout
internal fun cursorRectInScroller(
    density: Density,
    offset: Int,
    transformedText: H_2,
    layoutResult: v_2?,
    rtl: Boolean,
    textFieldWidth: Int,
): Rect2 {
    // With no layout result, the cursor box starts from Rect2.Zero.
    val cursorRect = if (layoutResult != null) layoutResult.c(transformedText.b.b(offset)) else Rect2.Zero
    val thickness = density.roundToPx(TextFieldCursorKt.a)
    val left = cursorRect.left
    // In right-to-left layouts the box is mirrored across the field width. With width 300, left 40
    // and thickness 2, RTL spans 258 to 260, while LTR spans 40 to 42.
    return cursorRect.copy(
        left = if (rtl) textFieldWidth - left - thickness else left,
        right = if (rtl) textFieldWidth - left else thickness + left,
    )
}

/**
 * Resolves the descriptor that actually serializes. A contextual kind is looked up in the module
 * by its captured class and resolved again; an inline descriptor is replaced by its single
 * element's descriptor, also recursively. With no captured class or no registered serializer, the
 * descriptor itself is returned.
 */
internal fun SerialDescriptor.resolveInlineDescriptor(module: SerializersModuleImpl): SerialDescriptor {
    when (kind) {
        SerialKind.CONTEXTUAL -> {
            val contextual = ScreenTracker.capturedKClass(this)
            val serializer = contextual?.let { module.getContextual(it, emptyList()) }
            return serializer?.descriptor?.resolveInlineDescriptor(module) ?: this
        }
        else    -> return when {
            isInline -> getElementDescriptor(0).resolveInlineDescriptor(module)
            else     -> this
        }
    }
}

/**
 * These helpers return normally when the condition holds or the value is non-null, and otherwise
 * throw. In this one, toString turns a null message into the text "null".
 */
internal fun checkArgumentMessage(errorMessage: String?, condition: Boolean) {
    when {
        condition -> return
        else      -> throw IllegalArgumentException(errorMessage.toString())
    }
}

internal fun checkArgument(condition: Boolean) {
    when {
        condition -> return
        else      -> throw IllegalArgumentException()
    }
}

/**
 * Unlike checkArgumentMessage, a null message here gives an exception with no message.
 */
internal fun checkArgumentWithMessage(errorMessage: String?, condition: Boolean) {
    when {
        condition -> return
        else      -> throw IllegalArgumentException(errorMessage)
    }
}

/**
 * Valid indices run from 0 to size - 1, so with size 0 every index throws.
 */
internal fun checkElementIndex(
    index: Int,
    size: Int,
) {
    when {
        index < 0 || index >= size -> throw IndexOutOfBoundsException()
        else                       -> return
    }
}

/**
 * Supplies a fixed message for the null case.
 */
internal fun checkNotNullDefault(reference: Any?) = checkNotNullWithMessage(reference, "Argument must not be null")

internal fun checkNotNull(expression: Any?, errorMessage: String?) {
    when {
        expression == null -> throw NullPointerException(errorMessage)
        else               -> return
    }
}

internal fun checkNotNullWithMessage(reference: Any?, errorMessage: String?) {
    when {
        reference == null -> throw NullPointerException(errorMessage)
        else              -> return
    }
}

/**
 * As with checkArgumentMessage, a null message becomes the text "null".
 */
internal fun checkStateMessage(errorMessage: String?, condition: Boolean) {
    when {
        condition -> return
        else      -> throw IllegalStateException(errorMessage.toString())
    }
}

internal fun checkState(condition: Boolean) {
    when {
        condition -> return
        else      -> throw IllegalStateException()
    }
}

internal fun checkStateNotNull(value: Any?) {
    when {
        value == null -> throw IllegalStateException()
        else          -> return
    }
}

internal fun checkStateNotNullMessage(value: Any?, errorMessage: String?) {
    when {
        value == null -> throw IllegalStateException(errorMessage)
        else          -> return
    }
}

// Binary search for the segment whose index range contains [index]
internal fun findSegmentStart(index: Int, segments: ArrayList<f_2>): Int {
    // A segment matches when b <= index < c. On a match the search returns its position; otherwise
    // it returns -(insertion point + 1), as Collections.binarySearch does. Example: with [0,5) and
    // [5,9), index 7 returns 1, while index 9 ends with low 2 and returns -3.
    var low = 0
    var high = segments.size - 1
    while (low <= high) {
        // ushr keeps the midpoint non-negative even if low + high overflows Int.
        val mid = (low + high) ushr 1
        val segment = segments[mid]

        val startsAfter = segment.b > index
        val endsAfterOrAt = segment.c <= index
        val comparison = when {
            startsAfter      -> 1
            endsAfterOrAt    -> -1
            else             -> 0
        }
        when {
            comparison < 0 -> low = mid + 1
            comparison > 0 -> high = mid - 1
            else           -> return mid
        }
    }
    return -(low + 1)                           // insertion point
}

// Binary search for the segment whose line range contains [index]
internal fun findSegmentEnd(index: Int, segments: ArrayList<f_2>): Int {
    // Same search rule, but matching when d <= index < e.
    var low = 0
    var high = segments.size - 1
    while (low <= high) {
        val mid = (low + high) ushr 1
        val segment = segments[mid]

        val startsAfter = segment.d > index
        val endsAfterOrAt = segment.e <= index
        val comparison = when {
            startsAfter      -> 1
            endsAfterOrAt    -> -1
            else             -> 0
        }
        when {
            comparison < 0 -> low = mid + 1
            comparison > 0 -> high = mid - 1
            else           -> return mid
        }
    }
    return -(low + 1)                           // insertion point
}

internal fun findSegmentIndex(segments: ArrayList<f_2>, progress: Float): Int {
    // Progress is clamped before searching: 0 or below gives 0, and the last segment's g or above
    // gives the last index. An empty list throws NoSuchElementException in last() unless progress
    // is 0 or below.
    if (progress <= 0f) return 0
    if (progress >= segments.last().g) return segments.lastIndex

    var low = 0
    var high = segments.size - 1
    while (low <= high) {
        val mid = (low + high) ushr 1
        val segment = segments[mid]

        val startsAfter = segment.f > progress
        val endsAfterOrAt = segment.g <= progress
        val comparison = when {
            startsAfter      -> 1
            endsAfterOrAt    -> -1
            else             -> 0
        }

        when {
            comparison < 0 -> low = mid + 1
            comparison > 0 -> high = mid - 1
            else           -> return mid
        }
    }
    return -(low + 1)
}

internal fun ArrayList<f_2>.forEachSegmentInRange(
    textRange: Long, onSegment: (f_2) -> Unit) {
    // Begins at the segment that findSegmentStart locates for x_2.e(textRange). It walks forward
    // until a segment's b reaches x_2.d(textRange), and segments whose b equals c are skipped.
    var current = findSegmentStart(x_2.e(textRange), this)
    val end = size

    while (current < end) {
        val segment = this[current]
        if (segment.b >= x_2.d(textRange)) break
        if (segment.b != segment.c)         onSegment(segment)
        current++
    }
}

@Suppress("NOTHING_TO_INLINE")
internal inline val MetadataType.isNullableType: Boolean
    get() = value() == null

@OptIn(ExperimentalSerializationApi::class)
internal fun JsonContext.mode(desc: SerialDescriptor): WriteMode =
    when (desc.kind) {
        is PolymorphicKind            -> WriteMode.POLY_OBJ
        StructureKind.LIST            -> WriteMode.LIST
        StructureKind.MAP             -> {
            val elemDescriptor = desc.getElementDescriptor(0).resolveInlineDescriptor(serializersModule)

            when (elemDescriptor.kind) {
                is PrimitiveKind -> WriteMode.MAP
                SerialKind.ENUM  -> WriteMode.MAP
                else             -> {
                    when {
                        // Structured keys, such as a class key in Map<Point, Int>, are written as
                        // alternating key and value entries in a JSON array only when
                        // allowStructuredMapKeys is set; otherwise an invalid key kind error is
                        // thrown.
                        configuration.allowStructuredMapKeys -> WriteMode.LIST
                        else      -> throw JsonExceptions.invalidKeyKind(elemDescriptor)
                    }
                }
            }
        }
        else                            -> WriteMode.OBJ
    }
