package tv.arte.plus7.leanback.presentation.rows

import android.view.View
import tv.arte.plus7.leanback.presentation.rows.stage.StageTeaserType
import tv.arte.plus7.leanback.presentation.tooltip.TooltipTypeTv
import tv.arte.plus7.viewmodel.TeaserInterface

/** What the rows of the TV home ask of the page that shows them. */
object HomeRowPresenter {

    /** The page of the home rows: opens what the rows' stages and headers pick. */
    interface Listener {
        /** A stage teaser was picked; [type] says whether it opens its deeplink or its program. */
        fun onStageTeaserClicked(teaser: TeaserInterface, isConcert: Boolean, type: StageTeaserType)

        /** The header of row [selected] (now showing [currentZoneName]) asks to switch among [groupedZones]. */
        fun showZoneSelector(selected: Int, currentZoneName: String, groupedZones: List<String>)

        /** The rows ask to show the tooltip [tooltipType]. */
        fun showTooltip(tooltipType: TooltipTypeTv)

        /** Opens the program [programId] (the concert page for a concert). */
        fun onShowProgram(programId: String, isConcert: Boolean)
    }

    /** The page of the home rows' teasers: opens a picked teaser, or its actions on a long press. */
    interface TeaserActionListener {
        fun onTeaserAction(view: View, teaserInterface: TeaserInterface)

        fun onTeaserClicked(teaser: TeaserInterface)

        fun onTeaserClickedWithTransition(teaserInterface: TeaserInterface, pair: Pair<View, TeaserInterface>?)
    }
}
