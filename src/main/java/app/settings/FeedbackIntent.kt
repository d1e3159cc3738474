/*
 * Builds an email intent for sending feedback, with a body that reports app, device and settings
 * state, and checks separately whether any activity can take a mailto intent. createIntent gathers
 * values from PreferenceFactory's preference groups, display metrics, Build and the application,
 * which must be a Playable or the casts throw. It writes them into fixed sections, then adds the
 * caller's non-empty sections and the codec text, and only then sets the mailto data and the
 * extras. createIntent never calls canHandleEmail, so a caller has to run that check itself.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.playback3.Playable
import app.util.queryIntentActivitiesCompat
import app.ui.helpers.FeedbackEmailSection
import app.ui.helpers.OnOffFormatter
import tv.arte.plus7.core.model.video.VideoResolution
import tv.arte.plus7.core.preferences.PreferenceFactory
import utils.findActivity

class FeedbackIntent(action: String) : Intent(action) {
    object Helper {
        @JvmStatic
        fun canHandleEmail(context: Context): Boolean {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:")
            // True only if some activity can handle a mailto intent
            val activity = context.findActivity()
            // When findActivity finds no activity the answer is false and no package query is made
            // at all.
            return if (activity == null) {
                false
            } else {
                // Flags 0L asks for unfiltered matches, and a single matching activity is enough
                // to return true.
                activity.queryIntentActivitiesCompat(intent, 0L).isNotEmpty()
            }
        }

        @JvmStatic
        fun createIntent(
            context: Context,
            preferenceFactory: PreferenceFactory,
            infoBlocks: List<FeedbackEmailSection>
        ): FeedbackIntent {
            val intent = FeedbackIntent(Intent.ACTION_SENDTO)

            val emailUri = Uri.parse("mailto:")

            val clubPrefs = preferenceFactory.clubPreferences
            // A null uid makes myArteLine empty, but appendLine still writes it, so the body then
            // has an empty line after the client id.
            val userUid = clubPrefs.preferences.getString("club.user_uid", null)
            val myArteLine = if (userUid != null) "MyTelora id: $userUid" else ""
            // Throws ClassCastException if the application object is not a Playable.
            val appContext = context.applicationContext as Playable
            val appVersion = appContext.config.versionName()
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            val sdk = Build.VERSION.RELEASE
            val deviceDpi = context.resources.displayMetrics.densityDpi
            val displayMetrics = context.resources.displayMetrics
            val resolutionX = displayMetrics.widthPixels
            val resolutionY = displayMetrics.heightPixels
            // For example, widthPixels 1080 and heightPixels 2400 give "1080x2400".
            val resolution = "${resolutionX}x$resolutionY"
            val deviceId = preferenceFactory.trackingIdProvider.getOrCreateTrackingId()
            val playerPrefs = preferenceFactory.tvPreferences
            // The stored resolution value is mapped through VideoResolution.fromValue and printed
            // with that result's toString.
            val quality = VideoResolution.fromValue(playerPrefs.getResolution())
            // A missing key reads as true.
            val autoplay = OnOffFormatter.onOff(preferenceFactory.tvPreferences.artePreferences.getBoolean("his.AUTO_PLAY_ENABLED", true))
            val nextup = OnOffFormatter.onOff(preferenceFactory.tvPreferences.artePreferences.getBoolean("his.AUTO_PLAY_ENABLED", true))
            val previewProgramme = playerPrefs.getPreviewState()
            val saveAudioversion = OnOffFormatter.onOff(playerPrefs.isLanguageFilterEnabled())
            // A missing key reads as 1.0, which prints as "1.0x".
            val playbackSpeed = playerPrefs.artePreferences.sharedPreferences.getFloat("video.DEFAULT_PLAYBACK_PLAY_SPEED", 1.0f)
            val privacyPrefs = preferenceFactory.privacyPreferences
            val audienceMeasurement = OnOffFormatter.onOff(privacyPrefs.isTrackingAllowed())
            val notifications = OnOffFormatter.onOff(privacyPrefs.isBatchTrackingAllowed())
            val technicalData = OnOffFormatter.onOff(privacyPrefs.isDebuggingAllowed)
            // Like the next two lines, an unset key reads as true.
            val myArteOptIn = OnOffFormatter.onOff(clubPrefs.preferences.getBoolean("club.myarte_optin", true))
            val systemNotificationsOptIn = OnOffFormatter.onOff(privacyPrefs.preferences.getBoolean("privacy.NOTIFICATION_PERMISSION_GRANTED", true))
            val remoteNotificationsOptIn = OnOffFormatter.onOff(privacyPrefs.preferences.getBoolean("gcm.RECEIVING_ALLOWED", true))
            // The body starts with two blank lines. The last line uses append instead of
            // appendLine, so the next section's leading appendLine() ends that line instead of
            // adding a blank line.
            val formatter = StringBuilder().appendLine()
                .appendLine()
                .appendLine(
                "----------"
                )
                .appendLine("App Version: $appVersion")
                .appendLine("Manufacturer: $manufacturer")
                .appendLine("Model: $model")
                .appendLine("OS Version: Android $sdk")
                .appendLine("DPI: $deviceDpi")
                .appendLine("Resolution: $resolution")
                .appendLine("SST client id: $deviceId")
                .appendLine(myArteLine)
                .appendLine()
                .appendLine(
                    "----- Playback Settings"
                )
                .appendLine("Quality: $quality")
                .appendLine("Autoplay: $autoplay")
                .appendLine("Nextup autoplay: $nextup")
                .appendLine("Preview programme: $previewProgramme")
                .appendLine("Save audioversion: $saveAudioversion")
                .appendLine("Playback speed: ${playbackSpeed}x")
                .appendLine()
                .appendLine(
                    "----- Cookies"
                )
                .appendLine("Audience measurement: $audienceMeasurement")
                .appendLine("Notifications: $notifications")
                .appendLine("Technical data: $technicalData")
                .appendLine()
                .appendLine(
                    "----- MyTelora Features"
                )
                .appendLine("For unauthenticated users: $myArteOptIn")
                .appendLine()
                .appendLine(
                    "----- Notifications"
                )
                .appendLine("System status: $systemNotificationsOptIn")
                .append("Recommendations: $remoteNotificationsOptIn")
                .toString()

            val appending = StringBuilder(formatter)

            // A section with no items is skipped, header included. Each item prints as "first:
            // second".
            infoBlocks.forEach { block ->
                if (block.items.isNotEmpty()) {
                    appending.appendLine()
                    appending.appendLine("----- ${block.sectionTitle}")

                    block.items.forEach { item ->
                        appending.appendLine("${item.first}: ${item.second}")
                    }
                }
            }

            // Add video codecs.
            val state = appContext.state

            // The codec section appears only when state is non-null and toDelimitedString("\n")
            // returns non-blank text.
            val codecs = state?.toDelimitedString("\n")
            if (codecs != null && codecs.isNotBlank()) {
                appending.appendLine()
                    .appendLine(
                        "----- Video Codecs"
                    )
                    .append(codecs)
            }

            // The body always ends with a line break, after the codec text or after the last
            // section.
            val body =
                appending.appendLine()
                    .toString()

            // The URI carries no recipient, so the recipient comes only from the EXTRA_EMAIL
            // array.
            intent.data = emailUri
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@tvchannel.example"))
            // Same Playable cast as above. The subject embeds the version name read from config.
            val application = context.applicationContext as Playable
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Telora ${application.config.versionName()} on Android"
            )
            intent.putExtra(Intent.EXTRA_TEXT, body)

            return intent
        }
    }
    companion object {
        const val flags: Int = 0x0
    }
}
