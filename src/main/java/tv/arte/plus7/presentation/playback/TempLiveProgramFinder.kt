package tv.arte.plus7.presentation.playback

import tv.arte.plus7.api.emac.EmacV3ItemTemplate
import tv.arte.plus7.api.emac.EmacV3Program
import tv.arte.plus7.api.emac.EmacV3Root

/**
 * Tries to find a temporary live [EmacV3Program] in the guide zone of [emacV3Root]: the program with the
 * earliest rights begin among those whose rights have not ended yet. Falls back to the first element
 * of the guide zone.
 */
private fun PlayerContainerPresenter<*>.findTempLiveProgram(emacV3Root: EmacV3Root): EmacV3Program? {
	val now = serverTimeProvider.currentDate().toTimestamp()
	return emacV3Root.emacV3Zones
		.find { it.displayOptions?.itemTemplate == EmacV3ItemTemplate.GUIDE }
		?.dataElements
		?.let { dataElements ->
			val nextIndex = dataElements.foldIndexed(0L to 0) { index, (youngestBegin, youngestProgramIndex), element ->
				val nextTime = (element as? EmacV3Program)?.let { it.videoRightsBeginLong to it.videoRightsEndLong }
					?: return@foldIndexed youngestBegin to youngestProgramIndex
				// A begin of 0 marks "nothing chosen yet", so the first unexpired program is
				// taken; programs already ended never replace the choice.
				when {
					(youngestBegin == 0L || youngestBegin > nextTime.first) && nextTime.second > now -> {
						nextTime.first to index
					}
					else -> youngestBegin to youngestProgramIndex
				}
			}.second

			// With no qualifying program the index stays 0, giving the first element, or null if
			// it is no program.
			dataElements.getOrNull(nextIndex) as? EmacV3Program
		}
}
