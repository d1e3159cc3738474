/*
 * Small extension helpers for capitalizing strings, merging two LiveData sources, catching
 * failures in suspend code and showing text on TextViews. Both TextView helpers hide the view when
 * the resulting text is blank.
 */
package tv.arte.plus7.presentation.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import tv.arte.plus7.presentation.views.setVisible
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Only the first character changes, and only when it is lowercase, using the default locale. For
 * example "arte plus" becomes "Arte plus". An empty string is returned unchanged.
 */
fun String.capitalize(): String {
    if (isEmpty()) return this
    return this[0].let { char ->
        char.isLowerCase().let {
            if (it) char.uppercase(Locale.getDefault()) else char.toString()
        }
    } + substring(1)
}

/**
 * The result emits nothing until both sources have emitted at least once. After that, each
 * emission from either source recomputes from both current values. The receiver's value is passed
 * with !!, so it must be non-null by then.
 */
fun <A, B, C> LiveData<A>.combineAndCompute(other1: MediatorLiveData<B>, onChange: (A, B?) -> C): MediatorLiveData<C> {
    var source0emitted = false
    var source1emitted = false

    val result = MediatorLiveData<C>()

    fun mergeF() {

        val value1 = this.value
        val value2 = other1.value

        // The flags are needed because a source whose value is still null cannot be told apart
        // from one that has not emitted yet.
        if (source0emitted && source1emitted) {
            result.value = onChange.invoke(value1!!, value2)
        }
    }

    result.addSource(this) {
        source0emitted = true
        mergeF()
    }

    result.addSource(other1) {
        source1emitted = true
        mergeF()
    }

    return result
}

/** Like [runCatching], but rethrows [CancellationException] instead of capturing it. */
suspend fun <R> runSuspendCatching(block: suspend () -> R): Result<R> {
    return try {
        Result.success(block())
    } catch (cancellationException: CancellationException) {
        throw cancellationException
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

fun String.buildTypefaceSpannableString(context: Context, fontResId: Int): SpannableString {
    return SpannableString(this).apply {
        val typeface = ResourcesCompat.getFont(context, fontResId)
        // The span covers the whole string, from index 0 to its length.
        setSpan(TypefaceSpan(typeface), 0, this@buildTypefaceSpannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun TextView.setHtmlText(htmlText: String?, htmlTextPrefixTag: String) {
    // The prefix tag is put in front of the HTML before parsing. A null input gives empty text.
    val newText: CharSequence = htmlText?.let {
        HtmlCompat.fromHtml("$htmlTextPrefixTag$it", HtmlCompat.FROM_HTML_MODE_COMPACT)
    } ?: ""

    text = newText

    setVisible(newText.isNotBlank())
}

fun TextView.setTextOrHide(text: String?) {
    setText(text)
    setVisible(!text.isNullOrBlank())
}
