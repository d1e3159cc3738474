package tv.arte.plus7.mobile.presentation.playback

import app.cast.CastPlaybackController
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * A view that follows the media on the cast device: it holds the controller of the cast session
 * and the callback it registers on that session's media client.
 */
interface CastPlayerListener {
    var castController: CastPlaybackController?
    val remoteMediaCallback: RemoteMediaClient.Callback
}
