/*
 * Loads the live EMAC root on a background dispatcher, then passes a successful result to
 * handleLiveRoot with video loading switched on.
 */
package tv.arte.plus7.leanback.presentation.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import outcome.Outcome

// -----------------------------------------------------------------------------
// onlyLiveEmacRoot
// -----------------------------------------------------------------------------
private suspend fun PlayerContainerPresenterTv.loadOnlyLiveEmacRoot() {

    // withContext runs loadLiveEmacResult on Dispatchers.Default and resumes on the caller's
    // dispatcher. Only a Success has a branch, so any other outcome does nothing.
    when (val resultEmacRoot = withContext(Dispatchers.Default) { loadLiveEmacResult() }) {
        is Outcome.Success -> handleLiveRoot(emacRoot = resultEmacRoot.value, triggerVideoLoading = true)
    }
}
