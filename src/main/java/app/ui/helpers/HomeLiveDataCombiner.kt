package app.ui.helpers

import androidx.lifecycle.D_2
import androidx.lifecycle.E_2
import kotlin.jvm.internal.Ref
import m8.Action
import tv.arte.plus7.core.ui.home.ZoneStatusCombiner

internal class HomeLiveDataCombiner(
    val data1: E_2<Boolean>,
    val data2: D_2<Boolean, ZoneStatusModel>,
    val data1Ready: Ref.BooleanRef,
    val data2Ready: Ref.BooleanRef,
    val result: D_2<ZoneStatusModel, Int>,
    val zoneStatusCombiner: ZoneStatusCombiner): Action {
    override fun invoke() {
        val data1Value = data1.d()
        val data2Value = data2.d()

        // Publishes only after both ready flags are set. data1 must hold a value by then, or the
        // !! throws.
        if (data1Ready.element && data2Ready.element) {
            result.k(zoneStatusCombiner(data1Value!!, data2Value))
        }
    }
}
