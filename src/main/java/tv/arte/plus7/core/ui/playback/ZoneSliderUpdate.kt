package tv.arte.plus7.core.ui.playback

import app.program.ProgramTeaser
import app.ui.helpers.PagedSliderContainer
import kotlin.jvm.internal.Ref
import tv.arte.plus7.core.model.emac.EmacZoneContent

/**
 * Pushes a new page of the zone slider at [zonePosition] with [teasers] and
 * the next page URL of [itEmacZone].
 */
internal class ZoneSliderUpdate(
	private val model: PlayerViewModel,
	private val zonePosition: Int,
	private val itEmacZone: EmacZoneContent,
	private val teasers: Ref.ObjectRef<List<ProgramTeaser>?>,
	private val isPlayNextZone: Boolean,
	private val tvZoneTitle: String,
) : suspend () -> Unit {
	/**
	 * teasers is read when this runs, not when it was built, so it posts whatever list was last
	 * assigned, which may be null.
	 */
	override suspend operator fun invoke() {
		model.zoneUpdates.post(
				PagedSliderContainer(
					isNewPage = true,
					zonePosition = zonePosition,
					nextUrl = itEmacZone.nextPageUrl,
					programTeasers = teasers.element,
					isPlayNextZone = isPlayNextZone,
					zoneTitle = tvZoneTitle,
				),
			)
	}
}
