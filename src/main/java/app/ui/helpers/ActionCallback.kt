/*
 * Runs one of three callback bodies, chosen by the kind code given at construction, and casts
 * first and second to the objects that branch needs. Kind 0 joins the home LiveData combining.
 * Kind 1 queues the incoming navigation object on the view model, tagged with the zone's tracking
 * data. Any other kind binds a teaser download and then navigates. Every branch returns Unit.
 */
package app.ui.helpers

import app.navigation.ActivityNavigator
import app.navigation.model.NavigationObject
import app.program.Zone
import app.teaser.TeaserUiModel
import app.util.TeaserMapper
import kotlin.jvm.internal.Ref
import logging.AppLogger
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosViewModel
import tv.arte.plus7.mobile.presentation.compose.teaser.shorts.ShortsViewHolder

class ActionCallback(private val kind: Int,
                     private val first: Any?,
                     private val second: Any?): (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                // Kind 0 sets the first ready flag before it runs the combiner, so the combiner
                // already sees it set and emits if the second flag is set too.
                val data1Ready = first as Ref.BooleanRef
                val data2CombinerAction = second as HomeLiveDataCombiner
                data1Ready.element = true
                data2CombinerAction()
            }
            1 -> {
                val data: NavigationObject = value as NavigationObject
                val vm = first as MyVideosViewModel
                val zone = second as Zone
                vm.navigationEventQueue.setValue(data.withZoneTrackingData(zone.zoneTrackingData))
            }
            else -> {
                val data = value as TeaserUiModel
                val viewHolder = first as ShortsViewHolder
                viewHolder.teaserListener?.bindDownload(data.trackingData)
                // A null navigator is logged and recorded rather than thrown, so the tap goes no
                // further.
                val navigator = second as ActivityNavigator?
                if (navigator == null) {
                    val e = RuntimeException("NavigatorMobile retrieved from Activity was null. Make sure that the hosting Activity is a ArteActivity")
                    AppLogger.logException(e)
                    CrashHandler.recordException(e)
                } else {
                    val navigationObject = TeaserMapper.toNavigationObject(data)
                    navigator.navigateToTeaserData(navigationObject, null)
                }
            }
        }
        return Unit
    }
}
