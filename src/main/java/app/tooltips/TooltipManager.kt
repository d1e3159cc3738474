/*
 * Chooses which tooltip to show for an event: it keeps those registered for that event whose
 * shouldShow passes, takes the highest priority, records it as shown and returns its spec, or null
 * when none qualifies.
 */
package app.tooltips

import app.navigation.ActivityNavigator
import tv.arte.plus7.mobile.presentation.home.tooltip.TooltipEvent

class TooltipManager(private val tooltips: Set<Tooltip>) {

    fun selectTooltip(event: TooltipEvent): TooltipSpec? {

        // On equal priority maxByOrNull keeps the first one in the set's iteration order.
        fun selectPriorityTooltip(tooltips: List<Tooltip>): Tooltip? =
            tooltips.maxByOrNull { it.priority }

        return tooltips.filter { it.event == event && it.shouldShow() }
            .let { selectPriorityTooltip(it) }
            ?.run {
                markShown()
                buildSpec()
            }
    }

    class TooltipSpec(
        val titleRes: Int,
        val messageRes: Int,
        val durationMillis: Int,
        val action: Function1<ActivityNavigator, Any?>
    )

    interface Tooltip {
        val priority: Int
        val event: TooltipEvent
        fun shouldShow(): Boolean
        fun markShown()
        fun buildSpec(): TooltipSpec
    }
}
