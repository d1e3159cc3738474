package tv.arte.plus7.core.data.repository.myarte

import app.longpress.toLongPressContextData
import tv.arte.plus7.mobile.presentation.tvguide.TvGuideFragmentMobile
import app.live.ui.TvGuideProgram

// Shared callback; [kind] selects which of the three handlers runs on [target].
class ActionCallback(val target: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * The casts below are unchecked: data and target must match the kind, or a ClassCastException
     * is thrown. Any kind other than 0 or 1 runs the TV guide branch.
     */
    override fun invoke(data: Any?): Any? {
        return when (kind) {
            // Kinds 0 (the repository's user fill-in: age verification and push tags, now done by
            // SsoAccountManager.saveUserProfile) and 1 (the genre selection of an older
            // ConcertGenresFragment, which now renders its selection itself) have no counterpart
            // in the app and no caller creates them.
            0, 1 -> throw IllegalArgumentException("Unknown callback kind $kind")
            else -> {
                val program = data as TvGuideProgram
                val fragment = target as TvGuideFragmentMobile
                val teaser = fragment.viewModelMobile.findTeaser(program)
                // With no matching teaser, no menu is shown.
                if (teaser != null) {
                    fragment.showLongPressMenu(teaser.toLongPressContextData(), teaser.downloadStatus, fragment.viewModelMobile.longPressContext)
                }
                Unit
            }
        }
    }
}
