/*
 * Names the modern grid kinds with their title string resources. UNKNOWN takes its title from the
 * com.atinternet.tracker library's R instead of the app's.
 */
package tv.arte.plus7.core.ui.grid

import androidx.annotation.StringRes
import tv.arte.plus7.R

enum class ModernGridType(@StringRes val resource: Int) {
  SSO_FAVOURITES(R.string.club__favorites_title),
  SSO_LASTVIEWED(R.string.club__recently_watched_title),
  SSO_PERSONALZONE(R.string.club__personalzone_title),
  SSO_SHORTS(R.string.shorts_saved),
  SSO_MAGAZINES(R.string.club__cluster_subscriptions_title),
  SSO_SUGGESTION(R.string.sso_suggestions),
  UNKNOWN(com.atinternet.tracker.R.string.empty);

  /** The title string of the grid the type names. */
  val titleRes: Int
    /**
     * Returns resource, so titleRes and resource always hold the same id.
     */
    @StringRes get() = resource
}
