/*
 * Adapts a ComposableLambda to a slot taking BoxScope, Composer and Int: it skips to the group end
 * when the flag check passes and the composer is skipping, otherwise invokes content with the
 * composer and zero.
 */
package tv.arte.plus7.mobile.presentation.base.composebase

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class PullToRefreshContentLambda(
    private val content: ComposableLambda,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        int: Int,
    ): Unit {
        if ((int and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            this.content.invoke(composer, 0x0)
        }
    }
}
