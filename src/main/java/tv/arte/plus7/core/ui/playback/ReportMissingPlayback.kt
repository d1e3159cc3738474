/*
 * Reports a missing video playback to the crash handler, then ends playback.
 */
package tv.arte.plus7.core.ui.playback

import tv.arte.plus7.core.tracking.crash.CrashHandler

private suspend fun PlayerViewModel.reportMissingPlayback() {
    CrashHandler.report(Exception("${this::class.simpleName}: videoPlayback is null, could not handle new  playback information"))
    finishPlayback()
}
