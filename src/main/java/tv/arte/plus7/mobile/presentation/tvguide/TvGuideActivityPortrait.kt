/*
 * Declares a Hilt entry point on the portrait TV guide activity base with no extra behaviour.
 */
package tv.arte.plus7.mobile.presentation.tvguide

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TvGuideActivityPortrait : HiltTvGuideActivityPortrait()
