package tv.arte.plus7.leanback.presentation.player

/**
 * Error handler that ignores the failure.
 */
private suspend fun onLiveProgramLoaded2(@Suppress("UNUSED_PARAMETER") error: Throwable) {
}
