/*
 * Small helpers for the layout package: task logging, window-inset setup for views, result
 * unwrapping, closing an image proxy without losing an earlier error, duration formatting, Compose
 * string lookup and argument errors. Only installViewInsets keeps state. It stores a view's
 * padding and margins in a view tag once, then hands that tag to the inset listener it installs.
 */
package app.layout

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.camera.core.ImageProxy
import androidx.core.view.ViewCompat
import insets.InsetApplyListener
import insets.InsetAttachListener
import insets.InsetConfig
import insets.InsetDsl
import insets.ViewEdges
import insets.ViewInsetState
import kotlinx.coroutines.u_2
import tasks.LoggedTask
import tasks.TaskGroup
import tasks.TaskScheduler

fun logFormatted(task: LoggedTask, queue: TaskGroup, message: String) {
    // The message is left-aligned and padded to 22 characters so that task texts line up in the
    // log; longer messages are kept whole.
    TaskScheduler.logger.fine("${queue.name} ${String.format("%-22s", message)}: ${task.text}")
}

fun View.installViewInsets(
    build: InsetDsl.() -> Unit
): InsetConfig {
    // First we create a config value...
    val builder = InsetDsl().apply(build).builder
    val config = InsetConfig(builder.paddingSides, builder.marginSides, builder.consumeFlags, 0, builder.syncViews)

    // Then check if we already have a tag...
    var tag = this.getTag(R.id.view_inset_compat_tag) as? ViewInsetState
    // The tag is created only on the first call for a view. Later calls reuse the padding and
    // margins captured that first time.
    if (tag == null) {
        // If not, we need to copy the view's current padding to the tag...
        tag = ViewInsetState(
            padding = ViewEdges(
                left = this.paddingLeft,
                top = this.paddingTop,
                right = this.paddingRight,
                bottom = this.paddingBottom,
            ),

            margin = if (layoutParams is ViewGroup.MarginLayoutParams) {
                val lp = layoutParams as ViewGroup.MarginLayoutParams
                ViewEdges(
                    left = lp.leftMargin,
                    top = lp.topMargin,
                    right = lp.rightMargin,
                    bottom = lp.bottomMargin,
                )
            } else ViewEdges.EMPTY
        )
        // ...and store it
        this.setTag(R.id.view_inset_compat_tag, tag)
    }

    // Finally we create a listener
    val attachListener = InsetApplyListener(initCallback = config, initialState = tag)
    // ...install it as an listener
    ViewCompat.setOnApplyWindowInsetsListener(this, attachListener)
    // ...and also add an OnAttachStateChangeListener
    this.addOnAttachStateChangeListener(InsetAttachListener())

    // then if we're already attached, act on it immediately
    if (this.isAttachedToWindow) {
        // A view that was already attached before its listener was set gets no insets pass until
        // someone requests one, so the pass is requested here.
        ViewCompat.requestApplyInsets(this)
    }

    return config
}

fun Any?.unwrapResult(): Any? {
    // A u_2 is replaced by kotlin.b_2.a applied to its a field. Any other value, including null,
    // is returned unchanged.
    return if (this is u_2) kotlin.b_2.a(this.a) else this
}

/**
 * A null proxy is skipped. With no pending error, a failure from close propagates. With a pending
 * error, the close failure is added to it as suppressed, so the original error stays the primary
 * one.
 */
fun closeSuppressed(c: ImageProxy?, ex: Throwable?) {
    if (c == null) return
    if (ex == null) {
        c.close()
    } else {
        try {
            c.close()
        } catch (exClose: Throwable) {
            ex.addSuppressed(exClose)
        }
    }
}

fun Long.formatDuration(): String {
    // The value is treated as nanoseconds and rounded half away from zero to µs, ms or s. The unit
    // switches where rounding would reach 1000: 999_499 gives "999 µs" and 999_500 gives "1 ms".
    // The result is right-aligned to six characters, and seconds carry a trailing space so they
    // match the width of two-letter units.
    return "%6s".format(when {
        this <= -999_500_000L -> "${(this - 500_000_000) / 1_000_000_000} s "
        this <= -999_500L -> "${(this - 500_000) / 1_000_000} ms"
        this <= 0 -> "${(this - 500) / 1000} \u00b5s"
        this < 999_500L -> "${(this + 500) / 1000} \u00b5s"
        this < 999_500_000L -> "${(this + 500_000) / 1_000_000} ms"
        else -> "${(this + 500_000_000) / 1_000_000_000} s "
    })
}
@Composable
fun getStringResource(id: Int): String {
    // Reading LocalConfiguration subscribes this composable to configuration changes, so the
    // string is looked up again when the configuration changes, even though the value read is not
    // used.
    return LocalConfiguration.current.let { LocalContext.current.resources.getString(id) }
}

/**
 * Returning Nothing lets callers use this where an expression is expected, such as on the right of
 * an elvis operator.
 */
fun throwIllegalArgument(s: String): Nothing {
    throw IllegalArgumentException(s)
}
