/*
 * Runs once a cast context is available. If a cast session exists, it registers the message
 * callback, builds a new cast player manager tied to the control view and cast listener, and makes
 * it the fragment's manager. It then forwards receiver metadata when connected, or otherwise
 * reloads playback state. In every case it updates the casting flag and the cast button.
 */
package tv.arte.plus7.mobile.presentation.playback

import casting.CastPlayerManager
import com.google.android.gms.cast.framework.CastContext
import logging.AppLog
import org.json.JSONException
import tv.arte.plus7.mobile.presentation.base.ArteActivity

internal class MaybeStartCastServicesCallback(
	private val activity: ArteActivity,
	private val fragment: PlaybackCallbacks
) : (Any?) -> Any {
	override fun invoke(param: Any?): Any {
		// The parameter must be a CastContext; any other value throws a ClassCastException.
		val castContext = param as CastContext
		activity.castSession = castContext.getSessionManager().getCurrentCastSession()

		activity.castSession?.let { session ->
			session.setMessageReceivedCallbacks("urn:x-cast:tv.arte.plus7", CastMessageReceivedCallback(fragment))

			// Setup new Cast Player
			val newCastingManager = CastPlayerManager(activity.castSession?.remoteMediaClient, fragment.isFirstCastSession)

			// Connect the cast player with the controls of the player view
			with(fragment.playerViewMobile.controlView) {
				newCastingManager.controlView = this
				this?.setCastPlayerManager(newCastingManager)
			}

			newCastingManager.listener = fragment.castListener

			// cast player is now used
			fragment.castingManager = newCastingManager
			// Managers built after this one get a false first-session flag.
			fragment.isFirstCastSession = false
			fragment.playerViewModel.let {
				if (!it.isFastForwardDisabled()) fragment.fastForwardOverlay.setCastingManager(fragment.castingManager)
			}

			// synchronize the player with the media reported by the cast device
			val value = fragment.playerViewModel.playbackData.value
			// Syncing happens only when playback config is loaded and the manager is not already
			// loading media.
			if (value?.config != null && fragment.castingManager?.isLoadingMedia != true) {
				with(fragment.castingManager) {
					when {
						this?.isConnected() == true -> {
							fragment.castingManager?.let { manager ->
								val remoteMediaClient = manager.remoteMediaClient
								if (remoteMediaClient != null && manager.isConnected()) {
									val currentProgramId = remoteMediaClient.mediaInfo?.contentId
									val customData = remoteMediaClient.mediaInfo?.customData
									// Metadata is forwarded only when the receiver reports a
									// content id and all three keys; if parsing throws, that flag
									// and any later ones stay false and a debug line is logged.
									if (!currentProgramId.isNullOrEmpty() && customData != null &&
										customData.has("live") && customData.has("illico") &&
										customData.has("trailer")
									) {
										var isLive = false
										var isIllico = false
										var isTrailer = false
										try {
											isLive = customData.getBoolean("live")
											isIllico = customData.getBoolean("illico")
											isTrailer = customData.getBoolean("trailer")
										} catch (ignored: JSONException) {
											AppLog.d("checkCurrentMetadata: error while parsing custom data from ATV")
										}
										AppLog.d("Casting checkMetadata: new programId: $currentProgramId isLive: $isLive, isIllico: $isIllico, isTrailer: $isTrailer")
										manager.listener?.onMetadataChanged(currentProgramId, isLive, isIllico, isTrailer)
									}
								}
							}
						}
						else -> {
							// A manager that is not connected, or is null, makes the fragment
							// reload playback state from the cast side.
							fragment.reloadPlaybackState(fromCast = true)
						}
					}
				}
			}
			fragment.playerViewMobile.controlView?.refresh()
		}
		fragment.playerViewModel.castingActive.value = fragment.isCasting()
		fragment.updateCastButton()
		return Unit
	}
}
