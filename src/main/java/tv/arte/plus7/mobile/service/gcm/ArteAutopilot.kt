/*
 * Configures and starts the Airship SDK. Config options are built from fixed strings, flags and
 * app resources such as the notification icon, accent colour, channel name and the "EU" value.
 * Once Airship is ready, an "Add to favorites" group holding one action button is registered, and
 * ChannelCreationLogger and NotificationStatusLogger are added to their lists. Finally the channel
 * id is logged and an ArteAutopilotCallback instance is assigned.
 */
package tv.arte.plus7.mobile.service.gcm

import android.app.Application
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.urbanairship.push.notifications.NotificationActionButton
import com.urbanairship.push.notifications.NotificationActionButtonGroup
import logging.AppLogger
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager

class ArteAutopilot : Autopilot() {
    override fun allowEarlyTakeOff(context: Application) = false

    override fun createAirshipConfigOptions(context: Application): AirshipConfigOptions {
        val options = AirshipConfigOptions.Builder()
        options.e = "AIRSHIP_KEY_PLACEHOLDER_1"
        options.f = "AIRSHIP_KEY_PLACEHOLDER_2"
        options.c = "AIRSHIP_KEY_PLACEHOLDER_3"
        options.d = "AIRSHIP_KEY_PLACEHOLDER_4"
        options.p = true
        options.N = false
        options.y = tv.arte.plus7.R.drawable.ic_legacy_NotificationIcon
        // The colour is resolved against the application context, so it follows that context's
        // resources.
        options.A = ContextCompat.getColor(context, tv.arte.plus7.R.color.orange_ff8232)
        options.C = "arte_notification_channel"
        options.H = "EU"
        return options.build()
    }

    override fun onAirshipReady(airship: UAirship) {
        super.onAirshipReady(airship)
        val addToFavoritesLogic = NotificationActionButton.Builder("add_to_favorite_notification_button")
        addToFavoritesLogic.b = 2132017184
        addToFavoritesLogic.f = null
        addToFavoritesLogic.d = false

        // The empty Bundle gives the button no extras.
        val addToFavoritesButton = NotificationActionButton(
            addToFavoritesLogic,
            Bundle()
        )

        // The group holds only this one button, stored under the key "Add to favorites".
        airship.g.j["Add to favorites"] =
            NotificationActionButtonGroup(arrayListOf(addToFavoritesButton))

        airship.h.l.add(ChannelCreationLogger())
        airship.g.B.c.add(NotificationStatusLogger(airship))

        // This log runs only after both loggers are attached.
        AppLogger.d("airship is ready, channelId = ${airship.h.h.c()}")
        airship.g.q = ArteAutopilotCallback()
    }

    /**
     * The class has no members, and each onAirshipReady call assigns a new instance of it.
     */
    class ArteAutopilotCallback

    /**
     * Declares a single accessor that returns a FavouriteManager.
     */
    interface FavouriteManagerProvider {
        fun getFavouriteManager(): FavouriteManager
    }
}
