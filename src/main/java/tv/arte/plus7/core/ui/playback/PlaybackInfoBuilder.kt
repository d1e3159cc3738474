package tv.arte.plus7.core.ui.playback

import playback.PlaybackContext
import stream.StreamVariant
import tv.arte.plus7.core.ui.playback.stream.StreamType

/**
 * Builds the playback information for a newly selected stream.
 */
internal class PlaybackInfoBuilder(
	private val model: PlayerViewModel,
	private val selectedStream: StreamVariant,
	private val currentPosition: Int,
) {
	/**
	 * Records the current position, remembers the selected stream's label and
	 * builds the playback information with the currently selected quality.
	 * Returns null when the model has no playback context.
	 */
	suspend operator fun invoke(): PlaybackContext.PlaybackInformation? {
		// Without a context nothing is recorded or remembered.
		val c = model.playbackContext ?: return null
		c.recordViewingProgress(currentPosition)
		c.videoPreferences.rememberLabel(selectedStream.shortLabel)
		with(c.qualitySelectionModel) {
			// Assumes selectedIndex lies within items and that the item is a StreamType; otherwise
			// the lookup or cast throws.
			val userLabel = items[selectedIndex] as StreamType
			// Uses the same position that was just recorded.
			return c.createPlaybackInformation(selectedStream, userLabel, currentPosition, true)
		}
	}
}
