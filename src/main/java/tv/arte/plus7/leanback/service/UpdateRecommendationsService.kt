/*
 * Refreshes home-screen recommendation notifications from the HOME page of the content API.
 * onCreate must run first, because it takes the repository and video blocker from the app's
 * TvComponent and looks up the NotificationManager. For each intent, the service fetches the page
 * and keeps the elements of the HOME_HIGHLIGHTS zone. It then cancels the app's earlier
 * notifications and posts up to five new ones. Each one can carry an image, the highlights label,
 * a duration and an intent that opens the player in FragmentHostActivity.
 */
package tv.arte.plus7.leanback.service

import a2.h_2
import android.app.IntentService
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import injection.TvComponent
import injection.TvInjector
import java.io.IOException
import p4.e
import tv.arte.plus7.R
import tv.arte.plus7.api.emac.EmacModelEnums
import tv.arte.plus7.api.emac.EmacV3DataElement
import tv.arte.plus7.leanback.FragmentHostActivity
import tv.arte.plus7.leanback.presentation.player.PlayerContainerFragmentTv
import tv.arte.plus7.presentation.navigation.RequestableFragmentType
import tv.arte.plus7.service.api.emac.EmacRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import y1.a_2

class UpdateRecommendationsService : IntentService("RecommendationService") {

    var notificationManager: NotificationManager? = null
    lateinit var emacRepository: EmacRepository
    lateinit var videoBlocker: VideoBlocker

    override fun onCreate() {
        super.onCreate()
        val component = (applicationContext as TvInjector).component() as TvComponent

        emacRepository = component.appComponent.exposeEmacV3Producer()
        component.appComponent.exposePreferenceFactory()
        videoBlocker = component.appComponent.exposeVideoBlocker()

        // Only a null manager is looked up, so a manager already set on the field is kept.
        if (notificationManager == null) {
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        // The list stays empty unless a matching zone supplies elements, so a failed response or a
        // missing zone ends the handling at the empty check below.
        var dataElements: List<EmacV3DataElement>? = mutableListOf()
        val currentPage = "HOME"

        val remoteDataSource = emacRepository.remoteDataSource
        val response = try { remoteDataSource.emacApi.getPage(
            h_2.h(remoteDataSource.settings),
            remoteDataSource.platform(),
            currentPage,
            videoBlocker.jwtToken,
            null,
            remoteDataSource.options
        ).execute() } catch (ioe: IOException) {
            // A network failure only logs and returns, so the notifications already shown stay in
            // place.
            bi.a_2.a.e(ioe, "Unable to update recommendation")
            return
        }
        val root = response.b

        if (response.a() && root != null) {
            // The loop does not stop at the first match: if there are several HOME_HIGHLIGHTS
            // zones, the last one with non-empty elements wins.
            for (zone in root.emacV3Zones) {
                if (zone.code?.codeEnum == EmacModelEnums.CODE.HOME_HIGHLIGHTS) {
                    if (!zone.dataElements.isNullOrEmpty()) {
                        dataElements = zone.dataElements
                    }
                }
            }
        }

        // This return comes before cancelAll, so an empty result keeps the old recommendations
        // showing.
        if (dataElements.isNullOrEmpty()) return

        intent?.let { notificationManager?.cancelAll() }

        val channelNameLabel = application.getString(R.string.channels__highlights_label)
        val notificationBuilder = a_2.a_3()
        notificationBuilder.e = R.drawable.ic_artelogo

        try {
            var count = 0
            for (recommendation in dataElements) {

                // This value is used as the notification id and in the program string, and every
                // element without an id gets 0.
                val id = recommendation.id?.hashCode() ?: 0

                var largeImageBitmap: Bitmap? = null
                // Any failure while loading the image is swallowed and leaves largeImageBitmap
                // null, and the recommendation is still posted.
                try {
                    val requestBuilder = Glide.with(applicationContext).b().P(recommendation.imageUrl)
                    val futureTarget = l4.c_2<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE)
                    requestBuilder.M(futureTarget, futureTarget, requestBuilder, e.b)
                    largeImageBitmap = futureTarget.get()
                } catch (e: Exception) { // NOP
                }

                notificationBuilder.a = "program " + id.toString()
                // An element without a teaser title is skipped and does not count toward the limit
                // of five.
                notificationBuilder.b = recommendation.teaserTitle ?: continue
                notificationBuilder.c = if (channelNameLabel.isNullOrEmpty()) "  " else channelNameLabel
                notificationBuilder.f = androidx.core.content.ContextCompat.getColor(this, R.color.prim_main_divider)

                val intentUri: String? = recommendation.emacProgramId
                // The intent is built only when emacProgramId is present. It carries player
                // arguments for that id and the notification id as an extra.
                val intentCamel = intentUri?.let {
                    Intent(this, FragmentHostActivity::class.java).apply {
                        putExtras(
                            PlayerContainerFragmentTv.createArguments(
                                it,
                                requestedFragmentType = RequestableFragmentType.PLAYER_FRAGMENT
                            )
                        )
                        putExtra("NotificationId", id)
                        action = it
                    }
                }

                // Content intent of the recommendation
                val intentData = a_2.b_2()
                notificationBuilder.g = intentData
                intentData.a = 1
                // Without a program id there is no intent to open, so the element is skipped, just
                // as with a missing title.
                intentData.b = intentCamel ?: continue
                intentData.c = 0
                intentData.d = null

                // A negative duration throws IllegalArgumentException. It is caught below, so this
                // ends the loop and posts nothing further.
                val duration = recommendation.durationInSeconds.toLong()
                if (duration < 0L) {
                    throw IllegalArgumentException()
                }
                notificationBuilder.h = duration

                if (largeImageBitmap != null) {
                    notificationBuilder.d = largeImageBitmap
                }
                val notification = a_2(notificationBuilder).a(applicationContext)

                notificationManager?.notify(id, notification)

                // At most five notifications are posted, and count rises only after a notify call.
                if (++count >= 5) break
            }
        } catch (ioe: IOException) {
            bi.a_2.a.e(ioe, "Unable to update recommendation")
        } catch (iae: IllegalArgumentException) {
            bi.a_2.a.e(iae, "Unable to update recommendation")
        }

    }
}
