/*
 * Runs as a foreground service for the mobile player and builds its media notification.
 * onStartCommand creates a low-importance channel and enters the foreground with a bare
 * notification. setupPlayerNotification creates a u_2 on the same channel and ID, sets its options
 * and then attaches the ExoPlayer. Its callback object lists rewind, play or pause and fast
 * forward, creates broadcast intents for them and turns them into chapter or plain seeks.
 * NotificationDataProvider supplies the title, subtitle, artwork and tap intent. stopPlayback
 * leaves the foreground and stops the service.
 */
package tv.arte.plus7.mobile.service.player

import a4.n_2
import a6.u_2
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.IBinder
import androidx.compose.foundation.j0_2
import androidx.media3.exoplayer.ExoPlayer
import com.bumptech.glide.RequestBuilder
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import playback.PlaybackSession
import r3.w_2
import tv.arte.plus7.R
import tv.arte.plus7.api.player.Chapters
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity
import tv.arte.plus7.presentation.playback.PlayerType
import tv.arte.plus7.service.coroutine.DispatcherProvider
import u3.b0_2
import v1.o_2
import v1.y_2
import x8.f_2

class PlayerMobileService : BasePlayerService() {

    companion object {
        const val UNSET_VALUE = 0

        private const val PLAYER_CHANNEL_ID = "arte_player_channel"
        private const val NOTIFICATION_ID = 2019
        private const val CUSTOM_REWIND_ACTION = "CUSTOM_REWIND_ACTION"
        private const val CUSTOM_FAST_FORWARD_ACTION = "CUSTOM_FAST_FORWARD_ACTION"
        private const val ON_CHAPTER_CHANGED_ACTION = "ON_CHAPTER_CHANGED_ACTION"

        /**
         * Each action gets its own broadcast limited to this app's package. The request code is
         * instanceId, so actions for one notification differ only by action string.
         * FLAG_UPDATE_CURRENT refreshes the INSTANCE_ID extra when an intent is reused.
         */
        private fun createActionIntent(
            context: Context,
            instanceId: Int,
            action: String,
        ): PendingIntent {
            val intent = Intent(action).setPackage(context.packageName)
            intent.putExtra("INSTANCE_ID", instanceId)
            // The intent is immutable only when b0_2.a_5 is at least 23. Below that, only
            // FLAG_UPDATE_CURRENT is set.
            val mutabilityFlag = if (b0_2.a_5 >= 23) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            return PendingIntent.getBroadcast(context, instanceId, intent, mutabilityFlag)
        }
    }

    private lateinit var serviceScope: DispatcherProvider

    private var playerNotificationManager: u_2? = null
    private var notificationId: Int? = null

    inner class LocalBinder : Binder()

    /**
     * LocalBinder has no members, and every bind returns this one instance.
     */
    private val binder = LocalBinder()

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The channel must exist before startForeground posts to it. Creating an existing channel
        // again does not duplicate it.
        createNotificationChannel2()

        // A bare notification is enough to enter the foreground. setupPlayerNotification later
        // builds the real one under the same NOTIFICATION_ID.
        val notification = y_2(this, PLAYER_CHANNEL_ID).a()
        startForeground(NOTIFICATION_ID, notification)

        // The system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    private fun createNotificationChannel2() {
        val name = getString(R.string.settings__background_playback_title)
        val channel =
            NotificationChannel(PLAYER_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW).apply {
                lightColor = R.color.colorAccent
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }

        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        stopPlayback()
        onDestroy()
    }

    /**
     * Synchronized on the service, so two callers cannot interleave teardown.
     */
    @Synchronized
    fun stopPlayback() {
        // STOP_FOREGROUND_REMOVE also removes the notification instead of leaving it posted.
        stopForeground(STOP_FOREGROUND_REMOVE)
        playerNotificationManager?.apply {
            c(null)
            b()
        }
        stopSelf()
    }

    fun setupPlayerNotification(
        mediaInfo: PlaybackSession.MediaInfo,
        player: ExoPlayer,
        chapters: Chapters?,
    ) {
        // True only when chapters and its elements are non-null and elements is non-empty. A null
        // anywhere gives null == false, which is false.
        val chaptersEnabled = chapters?.elements?.isEmpty() == false

        // Makes sure the channel exists even if onStartCommand has not run yet.
        createNotificationChannel2()

        playerNotificationManager = u_2(
            this,
            PLAYER_CHANNEL_ID,
            NOTIFICATION_ID,
            NotificationDataProvider(mediaInfo, chaptersEnabled, chapters, this),
            object : u_2.b_2 {
                override fun getCustomActions(player: w_2): ArrayList<String> {
                    // Actions appear in this order: rewind, then play or pause chosen by
                    // player.playWhenReady, then fast forward.
                    return j0_2.o(
                        arrayOf(
                            CUSTOM_REWIND_ACTION,
                            if (player.playWhenReady) {
                                "androidx.media3.ui.notification.pause"
                            } else {
                                "androidx.media3.ui.notification.play"
                            },
                            CUSTOM_FAST_FORWARD_ACTION,
                        ),
                    )
                }

                override fun createCustomActions(
                    context: Context,
                    i: Int,
                ): LinkedHashMap<String, o_2> {
                    // Kept as the instance ID that each action intent carries as its request code
                    // and INSTANCE_ID extra.
                    notificationId = i
                    // Insertion order is kept. ON_CHAPTER_CHANGED_ACTION has no icon and is not in
                    // the getCustomActions list, so it gets an intent but no button.
                    return linkedMapOf(
                        Pair(
                            CUSTOM_REWIND_ACTION,
                            o_2(
                                R.drawable.exo_notification_rewind,
                                CUSTOM_REWIND_ACTION,
                                createActionIntent(context, i, CUSTOM_REWIND_ACTION),
                            ),
                        ),
                        Pair(
                            CUSTOM_FAST_FORWARD_ACTION,
                            o_2(
                                R.drawable.exo_notification_fastforward,
                                CUSTOM_FAST_FORWARD_ACTION,
                                createActionIntent(context, i, CUSTOM_FAST_FORWARD_ACTION),
                            ),
                        ),
                        Pair(
                            ON_CHAPTER_CHANGED_ACTION,
                            o_2(
                                null,
                                ON_CHAPTER_CHANGED_ACTION,
                                createActionIntent(context, i, ON_CHAPTER_CHANGED_ACTION),
                            ),
                        ),
                    )
                }

                override fun onCustomAction(
                    player: w_2,
                    action: String,
                    intent: Intent,
                ) {
                    // Rewind and fast forward seek by chapter when chaptersEnabled is true, and by
                    // the player's own step otherwise. The intent is not read.
                    when (action) {
                        CUSTOM_REWIND_ACTION -> {
                            if (chaptersEnabled) {
                                // Chapter positions are whole seconds. A currentPosition of 125900 ms is
                                // passed as 125, and a returned 60 seeks to 60000 ms. A null
                                // result means no seek.
                                chapters?.getPreviousChapter(
                                    TimeUnit.MILLISECONDS.toSeconds(player.currentPosition).toInt(),
                                    true,
                                )?.toInt()?.let {
                                    player.seekTo(
                                        TimeUnit.SECONDS.toMillis(it.toLong()),
                                    )
                                }
                            } else {
                                // Without chapters, this falls back to the player's own seekBack,
                                // and only when the player reports command 11 as available.
                                if (player.isCommandAvailable(11)) {
                                    player.seekBack()
                                }
                            }
                        }

                        CUSTOM_FAST_FORWARD_ACTION -> {
                            // Mirrors rewind: 125900 ms is looked up as second 125, a returned 180
                            // seeks to 180000 ms, and null means no seek.
                            if (chaptersEnabled) {
                                chapters?.getNextChapter(
                                    TimeUnit.MILLISECONDS.toSeconds(player.currentPosition).toInt(),
                                )?.toInt()?.let {
                                    player.seekTo(
                                        TimeUnit.SECONDS.toMillis(it.toLong()),
                                    )
                                }
                            } else {
                                // Uses the same fallback as rewind, guarded by command 12.
                                if (player.isCommandAvailable(12)) {
                                    player.seekForward()
                                }
                            }
                        }

                        ON_CHAPTER_CHANGED_ACTION -> {
                            // MILLISECONDS.toMillis returns its input, so this seeks to the
                            // current position; for example, 42000 ms stays 42000 ms.
                            player.seekTo(
                                TimeUnit.MILLISECONDS.toMillis(player.currentPosition),
                            )
                        }
                    }
                }


            },
            R.drawable.exo_notification_small_icon,
            R.drawable.exo_notification_play,
            R.drawable.exo_notification_pause,
            R.drawable.exo_notification_stop,
            R.drawable.exo_notification_rewind,
            R.drawable.exo_notification_fastforward,
            R.drawable.exo_notification_previous,
            R.drawable.exo_notification_next,
        ).apply {
            // Adjust the notification options, refreshing the notification after each change
            if (z) {
                z = false
                b()
            }
            if (!B) {
                B = true
                b()
            }
            // The resource is first resolved to a color value, so C is compared with, and set to,
            // the actual color.
            val color = androidx.core.content.ContextCompat.getColor(this@PlayerMobileService, R.color.colorPrimary)
            if (C != color) {
                C = color
                b()
            }
            if (x) {
                x = false
                b()
            }
            if (!G) {
                G = true
                b()
            }
            if (w) {
                w = false
                b()
            }
            if (v) {
                v = false
                b()
            }
            if (t) {
                t = false
                b()
            }
            if (u) {
                u = false
                b()
            }
            if (D != R.drawable.ic_notification) {
                D = R.drawable.ic_notification
                b()
            }
        }.also {
            // The player is attached only after every option above is set.
            it.c(player)
        }
    }

    inner class NotificationDataProvider(
        private val mediaInfo: PlaybackSession.MediaInfo,
        private val chaptersEnabled: Boolean,
        private val chapters: Chapters?,
        private val context: Context,
    ) : u_2.c_2 {
        /**
         * Artwork loads through Glide, tied to the application context. Returning null means there
         * is no image at first, and ArtworkTarget hands the bitmap back once it has loaded.
         */
        override fun a(
            player: w_2,
            bitmapCallback: u_2.a_2,
        ): Bitmap? {
            val request: RequestBuilder<Bitmap> = com.bumptech.glide.Glide.with(context.applicationContext)
                .asBitmap()
                .load(mediaInfo.metadata.imageUrl)
            request.into(ArtworkTarget(bitmapCallback))
            return null
        }

        override fun b(player: w_2): CharSequence {
            return if (chaptersEnabled) {
                // Chapter lookup uses whole seconds, so 125900 ms is passed as 125.
                val programChapter = chapters?.getChapterForPosition(
                    TimeUnit.MILLISECONDS.toSeconds(player.currentPosition).toInt(),
                )
                val title = mediaInfo.metadata.title
                // A null title gives an empty string even when a chapter title exists. A null or
                // empty chapter title leaves the bare title. Otherwise the title, the separator
                // and the chapter title go to n_2.g.
                if (title != null) {
                    if (!programChapter?.title.isNullOrEmpty()) {
                        n_2.g(
                            title,
                            " - ",
                            programChapter?.title,
                        )
                    } else {
                        title
                    }
                } else {
                    ""
                }
            } else {
                mediaInfo.metadata.title ?: ""
            }
        }

        /**
         * Tapping the notification opens PlayerActivity with the DETAILS type and, when one
         * exists, the program ID. With fixed request code 1 and FLAG_UPDATE_CURRENT, a later setup
         * replaces the extras of an earlier one.
         */
        override fun c(player: w_2): PendingIntent {
            return PendingIntent.getActivity(
                context,
                1,
                Intent(context.applicationContext, PlayerActivity::class.java).apply {
                    mediaInfo.metadata.programId?.let {
                        putExtra(
                            "EXTRA_PROGRAM_ID",
                            it,
                        )
                    }
                    putExtra("EXTRA_PLAYER_TYPE", PlayerType.DETAILS)
                },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }

        override fun d(player: w_2): CharSequence {
            // A missing subtitle shows as an empty string.
            return mediaInfo.metadata.subtitle ?: ""
        }

        private inner class ArtworkTarget(private val bitmapCallback: u_2.a_2) : w8.c_2() {
            override fun b(
                o: Any?,
                transition: f_2?,
            ) {
                // Runs when Glide has the image. The result is cast to Bitmap and sent as a
                // message with what 1, arg1 from bitmapCallback.a and arg2 -1, so delivery happens
                // later on that message's target, not inside this call.
                bitmapCallback.`this$0`.f.obtainMessage(
                    1,
                    bitmapCallback.a,
                    -1,
                    o as Bitmap,
                ).sendToTarget()
            }

            /**
             * There is nothing to release when the load is cleared, because this target keeps only
             * the callback.
             */
            override fun j(p: Drawable?) {
            }
        }
    }
}
