package tv.arte.plus7.core.database.dao

import androidx.compose.runtime.Z_2
import androidx.compose.ui.focus.w_2
import app.teaser.TeaserUiModel
import app.zone2.ZoneData
import callback.ValueCallback
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.mobile.presentation.compose.zone.eventzone.EventZoneViewModel

/**
 * Callback whose behaviour is picked by [kind]: 1 mirrors a focus change into a state,
 * any other kind creates an event zone view model through the given factory.
 */
class DaoLambda(val kind: Int, val ac: Any?, val bc: Any?) : ValueCallback
{
	override fun invoke(p1: Any?): Any?
	{
		when(kind)
		{
			1 ->
			{
				val focusState = p1 as w_2
				// Teasers that are not live never write to the state, whatever the focus change.
				if ((ac as TeaserUiModel).isLive)
				{
					// Either of the two focus flags counts as focused.
					val isFocused = focusState.a() || focusState.b()
					(bc as Z_2<Boolean>).setValue(isFocused)
				}
				return Unit
			}

			else ->
			{
				// The casts throw ClassCastException if [ac] and [bc] do not match the chosen
				// kind.
				val factory = p1 as EventZoneViewModel.EventZoneViewModelFactory
				val data = ac as ZoneData.EventZoneData
				val metadata = bc as Stats
				return factory.create(data.contentUrl, data.zoneTrackingData, metadata, data.loadId)
			}
		}
	}
}
