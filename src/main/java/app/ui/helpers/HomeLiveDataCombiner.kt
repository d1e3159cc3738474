/*
 * Merges a video zone and a user status into one result once both sources have reported. Callbacks
 * set the ready flags and invoke this object, in any order.
 */
package app.ui.helpers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Ref
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.ui.home.ZoneStatusCombiner

internal class HomeLiveDataCombiner(
    val data1: LiveData<VideoBlocker.VideoZone>,
    val data2: LiveData<UserStatus>,
    val data1Ready: Ref.BooleanRef,
    val data2Ready: Ref.BooleanRef,
    val result: MediatorLiveData<Pair<VideoBlocker.VideoZone, UserStatus?>>,
    val zoneStatusCombiner: ZoneStatusCombiner): () -> Unit {
    override fun invoke() {
        val data1Value = data1.value
        val data2Value = data2.value

        if (data1Ready.element && data2Ready.element) {
            // Once its flag is set, data1 must hold a value, or the !! throws. A null user status
            // is passed on as it is.
            result.value = zoneStatusCombiner(data1Value!!, data2Value)
        }
    }
}
