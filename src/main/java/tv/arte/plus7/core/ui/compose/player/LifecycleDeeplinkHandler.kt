/*
 * Callback with two behaviours chosen by kind, taken from untyped fields by casting. Kind 0 is a
 * DisposableEffect body: it adds a LifecycleStartStopObserver for a PermissionLauncherEffect to a
 * lifecycle owner and removes it on dispose. Any other kind passes a deeplink string, together
 * with the view model's deepLinkResolver, to a two-argument function.
 */
package tv.arte.plus7.core.ui.compose.player

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import tv.arte.plus7.mobile.presentation.compose.zone.pagerzone.HorizontalPagingZoneViewModel

/**
 * Callback whose behaviour is selected by [kind].
 */
@Suppress("UNCHECKED_CAST")
class LifecycleDeeplinkHandler(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val source: Any
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? =
        when (kind) {
            0 -> {
                val scope = p0 as DisposableEffectScope
                val observer = LifecycleStartStopObserver(this.source as PermissionLauncherEffect)
                val lifecycleOwner: LifecycleOwner = this.owner as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
                scope.onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
            }
            else -> {
                // Here owner must be a two-argument function and source the view model; any other
                // types throw ClassCastException.
                val deeplink = p0 as String
                val resolver = (this.source as HorizontalPagingZoneViewModel).deepLinkResolver
                (this.owner as (String, Any?) -> Any?).invoke(deeplink, resolver)
                Unit
            }
        }
}
