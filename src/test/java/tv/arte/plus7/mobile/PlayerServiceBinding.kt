package tv.arte.plus7.mobile

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import tv.arte.plus7.mobile.service.player.PlayerServiceMobile

/**
 * Robolectric binds no service by itself: the player service is created here and its session
 * binder is what a bind to it answers, as the system does for the player screens' MediaController.
 */
object PlayerServiceBinding {

    fun bind(app: Application): ServiceController<PlayerServiceMobile> {
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClass(app, PlayerServiceMobile::class.java)
        val service = Robolectric.buildService(PlayerServiceMobile::class.java, intent).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlayerServiceMobile::class.java),
            service.get().onBind(intent),
        )
        return service
    }
}
