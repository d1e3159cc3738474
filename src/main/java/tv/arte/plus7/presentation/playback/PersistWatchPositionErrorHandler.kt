/*
 * Logs a fixed error message when saving the watch position fails.
 */
package tv.arte.plus7.presentation.playback

import logging.Logger

@Suppress("UnusedPrivateMember")
internal fun logPersistWatchPositionError(e: Throwable) {
    Logger.error("persistWatchPosition: error video saving position")
}
