package tv.arte.plus7.mobile.presentation.base.composebase

import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Wraps the library pull-to-refresh container with the indicator and content slots. Bit 0x2 of
 * defaultBits means alignment was omitted and becomes Alignment.Companion.e.
 */
fun PullToRefreshBox(
    modifier: Modifier,
    alignment: Alignment?,
    enabled: Boolean,
    onRefresh: () -> Unit,
    pullState: PullToRefreshState?,
    content: ComposableLambdaImpl,
    composer: Composer,
    changedBits: Int,
    defaultBits: Int
) {
    var alignment: Alignment? = alignment
    var pullState: PullToRefreshState? = pullState
    val composer2 = composer.startRestartGroup(-163182530)
    // Each parameter owns a bit group in changedBits: modifier 0x6, alignment 0x30, enabled 0x180,
    // onRefresh 0xc00, pullState 0x6000, content 0x30000. A zero group is filled from the
    // composer.
    var c: Int = if ((changedBits and 0x6) == 0) {
        (if (composer2.M(modifier)) {
            4
        } else {
            2
        }) or changedBits
    } else {
        changedBits
    }
    val alignmentDefault = defaultBits and 0x2
    if (alignmentDefault != 0) {
        c = c or 0x30
    } else if ((changedBits and 0x30) == 0) {
        c = c or if (composer2.M(alignment)) {
            32
        } else {
            16
        }
    }
    if ((changedBits and 0x180) == 0) {
        c = c or if (composer2.c(enabled)) {
            256
        } else {
            128
        }
    }
    if ((changedBits and 0xc00) == 0) {
        c = c or if (composer2.l(onRefresh)) {
            2048
        } else {
            1024
        }
    }
    if ((changedBits and 0x6000) == 0) {
        // pullState is never checked through the composer; its group is set to 0x2000 whenever the
        // caller left it unset.
        c = c or 0x2000
    }
    if ((changedBits and 0x30000) == 0) {
        c = c or if (composer2.l(content)) {
            131072
        } else {
            65536
        }
    }
    // 74898 is 0x12492. The body is bypassed only when the lower bit of every group (0x2, 0x10,
    // 0x80, 0x400, 0x2000, 0x10000) is set, bit 0x1 is clear, and composer2.skipping holds.
    if ((c and 0x12493) == 74898 && composer2.skipping) {
        composer2.skipToGroupEnd()
    } else {
        composer2.r0()
        if ((changedBits and 0x1) != 0 && !composer2.d0()) {
            composer2.skipToGroupEnd()
            // The pullState group 0xe000 is cleared on both paths before the flags are forwarded.
            c = c and 0xe000.inv()
        } else {
            if (alignmentDefault != 0) {
                alignment = Alignment.Companion.e
            }
            // The state is always remembered here, a passed state is only kept while skipping
            pullState = PullToRefreshKt.d(composer2)
            c = c and 0xe000.inv()
        }
        composer2.X()
        val indicator = a_2.c(1516711703, PullToRefreshIndicatorLambda(pullState, enabled), composer2)
        val pullContent = a_2.c(1639615640, PullToRefreshContentLambda(content), composer2)
        // Flags are remapped to the library call's parameter order. Enabled moves down (0x180 >> 6
        // = 0x6), onRefresh moves down (0xc00 >> 6 = 0x30), modifier moves up (0x6 << 6 = 0x180)
        // and alignment moves up (0x30 << 9 = 0x6000). 0x1b0000 is fixed.
        val shifted = c shr 0x6
        PullToRefreshKt.a(
                enabled,
                onRefresh,
                modifier,
                pullState,
                alignment,
                indicator,
                pullContent,
                composer2,
                (shifted and 0x70) or ((shifted and 0xe) or 0x1b0000) or ((c shl 0x6) and 0x380) or ((c shl 0x9) and 0xe000),
                0x0
        )
    }
    val endRestartGroup = composer2.Y()
    if (endRestartGroup != null) {
        // The restart block receives the current alignment and pullState together with the
        // caller's original changedBits and defaultBits.
        endRestartGroup.block = ComposeContentWrapper(modifier, alignment, enabled, onRefresh, pullState, content, changedBits, defaultBits)
    }
}
