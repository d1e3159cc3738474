package tv.arte.plus7.mobile.service.player

import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.MediaSession
import app.installer.InstallerProvider
import evrirex.analytics.EvrirexTracker
import tv.arte.plus7.core.preferences.PreferenceFactory

/**
 * The phone's playback service: one ExoPlayer behind a media session, which the player screen
 * reaches through a MediaController (MobilePlayerController) and which keeps playing in the
 * background. Its custom commands tell the stream analytics about pause, resume and the end.
 */
class PlayerServiceMobile : PlayerServiceMobileBase() {

    /** The session commands the player screen sends besides the standard player commands. */
    enum class CustomCommand(val action: String) {
        ON_PAUSE("ON_PAUSE"),
        ON_RESUME("ON_RESUME"),
        ON_DESTROY("ON_DESTROY"),
    }

    lateinit var mediaDataSourceFactory: DataSource.Factory
    lateinit var preferenceFactory: PreferenceFactory
    lateinit var flavor: InstallerProvider

    lateinit var player: ExoPlayer
        private set
    lateinit var evrirexTracker: EvrirexTracker
        private set
    private var mediaSession: MediaSession? = null

    override fun onCreate() {
        // injects the three fields above before anything uses them
        super.onCreate()
        player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(DefaultMediaSourceFactory(mediaDataSourceFactory))
            .build()
        evrirexTracker = EvrirexTracker(player, preferenceFactory.privacyPreferences, flavor, this)
        mediaSession = MediaSession.Builder(this, player)
            .setCallback(PlayerSessionCallback(this))
            .build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onDestroy() {
        mediaSession?.let {
            evrirexTracker.release()
            it.player.release()
            it.release()
        }
        mediaSession = null
        super.onDestroy()
    }
}
