/*
 * Turns a page's zones into Leanback rows held in one rows adapter, then patches single rows as
 * more teasers arrive. The init block maps each row class to a presenter, and buildRows filters
 * the zones and turns each one into a title, stage, event or teaser row, chosen by layout.
 * getRowsAdapter runs that build on the IO dispatcher, puts an empty row first for the player
 * header type, and adds a tooltip row at position 1. setZoneTeasers and updateRow then rewrite one
 * row's teaser adapter, using the shared loadMoreItem as the trailing marker, and DIFF_CALLBACK
 * compares old and new items when updateRow swaps them.
 */
package tv.arte.plus7.leanback.presentation.rows

import actionitems.ActionItem
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.DividerRow
import buttons.MyArteButtonListener
import buttons.MyArteButtonsRow
import buttons.MyArteButtonsRowPresenter
import cards.TeaserPresenter
import eventrow.EventRow
import eventrow.EventRowPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listrow.CustomListRow
import listrow.CustomListRowPresenter
import listrow.GridListRow
import listrow.GridListRowPresenter
import logging.Logger
import myarte.MyArteEmptyRow
import myarte.MyArteEmptyRowListener
import myarte.MyArteEmptyRowPresenter
import rowitems.RowDataProvider
import rowitems.ShowMoreItem
import spacerrow.SpacerRow
import spacerrow.SpacerRowPresenter
import stagerow.StagePresenter
import stagerow.StageRow
import teaseritems.EmptyItem
import teaseritems.LoadMoreItem
import teaseritems.TeaserClickListener
import titlerow.TitleRow
import titlerow.TitleRowPresenter
import tooltiprow.TooltipRow
import tooltiprow.TooltipRowPresenter
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.emac.EmacModelEnums.ZoneLayout
import tv.arte.plus7.api.emac.EmacV3ItemTemplate
import tv.arte.plus7.api.emac.EmacV3ZoneTheme
import tv.arte.plus7.leanback.presentation.rows.list.CustomListRowType
import tv.arte.plus7.leanback.presentation.rows.stage.StageTeaserType
import tv.arte.plus7.leanback.presentation.teaser.model.MyArteEmptyType
import tv.arte.plus7.leanback.presentation.tooltip.TooltipTypeTv
import tv.arte.plus7.presentation.navigation.RequestableFragmentType
import tv.arte.plus7.viewmodel.AuthenticatedContentId
import tv.arte.plus7.viewmodel.EmacZone
import tv.arte.plus7.viewmodel.Teaser
import tv.arte.plus7.viewmodel.TeaserInterface
import zonerow.SeparatorPresenter
import zonerow.ZoneHeaderItem
import zonerow.ZoneHeaderPresenter
import zonerow.ZoneListRow

/**
 * gridSize goes to GridListRowPresenter and is also a gate in buildRows: while it is zero or
 * below, no zone becomes a GridListRow.
 */
class RowBuilder(
    zones: List<EmacZone>?,
    private val title: String?,
    val clickListener: TeaserClickListener? = null,
    private val dataProvider: RowDataProvider? = null,
    private val gridSize: Int = 0,
    placeholder: MyArteEmptyRowListener? = null,
    useCards: Boolean = false,
    showStageDetails: Boolean = false,
    private val tooltipType: TooltipTypeTv? = null,
    private val showMoreEnabled: Boolean = true,
    val buttonClickListener: MyArteButtonListener? = null,
) {

    /** The zones the rows show; a zone picked in a group's selector takes its group's place. */
    var zones: MutableList<EmacZone>? = zones?.toMutableList()

    /**
     * Overwritten for each supported zone in buildRows. After a build it holds the value of the
     * last zone that was processed.
     */
    var authenticated = false
    /**
     * One instance is shared by every row. setZoneTeasers removes this exact object from a row's
     * adapter and appends it again, so it must be the same instance that buildRows and updateRow
     * added.
     */
    var loadMoreItem = LoadMoreItem()
    /**
     * Assigned once in init. Rows are appended by buildRows and inserted by getRowsAdapter, and
     * nothing here clears them.
     */
    var rowsAdapter: ArrayObjectAdapter

    init {
        val presenterSelector = ClassPresenterSelector()
        val customListRowPresenter = CustomListRowPresenter()
        presenterSelector.addClassPresenter(CustomListRow::class.java, customListRowPresenter)
        // Same condition that getRowsAdapter checks before inserting a TooltipRow, so a tooltip
        // row is only added when its presenter is registered.
        if (tooltipType?.isKnown() == true && clickListener != null) {
            presenterSelector.addClassPresenter(TooltipRow::class.java, TooltipRowPresenter(clickListener, tooltipType))
        }
        presenterSelector.addClassPresenter(DividerRow::class.java, SeparatorPresenter(useCards))
        presenterSelector.addClassPresenter(StageRow::class.java, StagePresenter(clickListener, dataProvider, showStageDetails))
        presenterSelector.addClassPresenter(EventRow::class.java, EventRowPresenter(clickListener, dataProvider))
        presenterSelector.addClassPresenter(SpacerRow::class.java, SpacerRowPresenter())
        presenterSelector.addClassPresenter(TitleRow::class.java, TitleRowPresenter())
        presenterSelector.addClassPresenter(MyArteEmptyRow::class.java, MyArteEmptyRowPresenter(placeholder))
        val gridListRowPresenter = GridListRowPresenter(gridSize)
        // The header presenters are set on presenter instances that are already registered above,
        // so the selector hands out presenters that have these headers.
        customListRowPresenter.headerPresenter = ZoneHeaderPresenter()
        gridListRowPresenter.headerPresenter = ZoneHeaderPresenter()
        // Plain ListRow shares the CustomListRow presenter instance, header presenter included.
        presenterSelector.addClassPresenter(ListRow::class.java, customListRowPresenter)
        presenterSelector.addClassPresenter(GridListRow::class.java, gridListRowPresenter)
        // ZoneListRow gets a stock ListRowPresenter without the zone header presenter.
        presenterSelector.addClassPresenter(ZoneListRow::class.java, ListRowPresenter())
        presenterSelector.addClassPresenter(MyArteButtonsRow::class.java, MyArteButtonsRowPresenter(buttonClickListener))
        rowsAdapter = ArrayObjectAdapter(presenterSelector)
    }

    /**
     * Appends a page of teasers to an existing teaser row, matched by zoneTitle against zone and
     * row title or id.
     */
    fun setZoneTeasers(
        teasers: List<TeaserInterface>,
        zoneTitle: String,
        idInSearch: String?,
    ) {
        // Stops at the first zone whose title or id equals zoneTitle.
        var zonePos = -1
        zones?.let { _zones ->
            for ((index, zone) in _zones.withIndex()) {
                if (zone.title == zoneTitle || zone.id == zoneTitle) {
                    zonePos = index
                    break
                }
            }
        }

        // No break here, so if several CustomListRows match, the last one wins.
        var rowsAdapterPos = -1
        for (row in 0 until rowsAdapter.size()) {
            val item = rowsAdapter[row]
            when (item) {
                is CustomListRow -> {
                    if (item.headerItem?.name == zoneTitle || item.id == zoneTitle) {
                        rowsAdapterPos = row
                    }
                }
            }
        }

        // Needs both a zone and a row match, and the zone's index must be below the row count; for
        // example, zonePos 4 with only 3 rows skips the update entirely.
        if (zonePos >= 0 && rowsAdapterPos >= 0 && rowsAdapter.size() > zonePos) {
            // idInSearch is passed to the matched zone before its row changes.
            zones?.get(zonePos)?.updateNextPage(idInSearch)

            val listRow: ListRow? = rowsAdapter.get(rowsAdapterPos) as? ListRow
            val adapter = listRow?.adapter as? ArrayObjectAdapter

            if (adapter != null) {
                // Taken before loadMoreItem is removed: with 10 teasers plus loadMoreItem the size
                // is 11, so insertIndex is 10, which becomes the end once the marker is gone.
                // Without a marker, new teasers land before the last item.
                val insertIndex = adapter.size() - 1

                // If removal throws IllegalStateException, it is retried by posting to the main
                // looper; the addAll below does not wait for that retry.
                try {
                    adapter.remove(loadMoreItem)
                } catch (e: IllegalStateException) {
                    Handler(Looper.getMainLooper()).post {
                        adapter.remove(loadMoreItem)
                    }
                }

                // The marker is appended again only when idInSearch is non-null, so a null
                // idInSearch ends paging for this row.
                var addTets: List<Any> = teasers
                if (idInSearch != null) {
                    addTets = teasers + loadMoreItem
                }

                adapter.addAll(insertIndex, addTets)
            }
        }
    }

    /**
     * Creates a row for every zone that can be shown and adds it to the rows adapter.
     */
    fun buildRows() {
        // A zone is dropped only when it has no teasers or has one of the listed layouts, and also
        // is not excepted. TV_TITLE zones, TABLEVIEW zones with more than one teaser, and SINGLE
        // zones with the PAGE_HEADER template are kept. For example, a TABLEVIEW zone with one
        // teaser is dropped, while one with three is kept.
        zones?.let { zones ->
            val supportedZones: List<EmacZone> =
                zones.filterNot {
                    (it.teasers.isNullOrEmpty()
                            || it.layout == ZoneLayout.CONTENT
                            || it.layout == ZoneLayout.UNKNOWN
                            || it.layout == ZoneLayout.TABLEVIEW
                            || it.layout == ZoneLayout.SLIDER
                            || it.layout == ZoneLayout.VERTICAL
                            || it.layout == ZoneLayout.SINGLE)
                            && it.layout != ZoneLayout.TV_TITLE
                            && !(it.layout == ZoneLayout.TABLEVIEW && (it.teasers?.size ?: 0) > 1)
                            && !(it.layout == ZoneLayout.SINGLE
                            && it.displayOptions?.itemTemplate == EmacV3ItemTemplate.PAGE_HEADER)
                }

            // authenticated is set from the current zone before its row is built, so the ShowMore
            // and load-more choices below depend on that zone alone.
            supportedZones.forEach { zone ->

                authenticated = zone.authenticatedContentId != AuthenticatedContentId.UNKNOWN

                // Stage and event rows get only the first teaser, which is null when the zone has
                // none.
                val zoneRow: Row = when (zone.layout) {

                    ZoneLayout.TV_TITLE ->
                        TitleRow(zone.title, zone.index)

                    ZoneLayout.HORIZONTAL_SELECTED_HIGHLIGHTED ->
                        StageRow(zone.teasers?.firstOrNull(), StageTeaserType.TOP_TEASER)

                    ZoneLayout.SINGLE ->
                        StageRow(zone.teasers?.firstOrNull(), StageTeaserType.PAGE_HEADER)

                    ZoneLayout.EVENT ->
                        EventRow(zone.teasers?.firstOrNull())

                    // Builds an adapter of all the zone's teasers, then may append one trailing
                    // item that leads to more content.
                    ZoneLayout.HORIZONTAL, ZoneLayout.TABLEVIEW -> {
                        val teaserAdapter = ArrayObjectAdapter(TeaserPresenter(clickListener, dataProvider))
                        teaserAdapter.addAll(0, zone.teasers)

                        // A null showZoneTitle counts as shown. When the title is hidden, the
                        // header gets no title or subtitle and a count of 0.
                        val rowTitle: String?
                        val rowSubtitle: String?
                        val rowCount: Int?
                        if (zone.displayOptions?.showZoneTitle != false) {
                            rowTitle = zone.title
                            rowSubtitle = zone.subtitle
                            rowCount = zone.teaserCount
                        } else {
                            rowCount = 0
                            rowSubtitle = null
                            rowTitle = null
                        }

                        // items that lead to more content are appended at the end of the row
                        if (zone.displayOptions?.zoneLayout == ZoneLayout.HORIZONTAL) {
                            // This checks displayOptions.zoneLayout, not zone.layout. The branches
                            // are tried in order: a deeplink gives a ShowMoreItem carrying this
                            // builder's title; otherwise a next page gives a grid ShowMoreItem
                            // when unauthenticated, or loadMoreItem when authenticated.
                            // showMoreEnabled false suppresses both ShowMoreItems but not
                            // loadMoreItem.
                            if (!zone.link?.deeplink.isNullOrEmpty() && !authenticated && showMoreEnabled) {
                                teaserAdapter.add(
                                    ShowMoreItem(
                                        zone.link?.deeplink!!,
                                        this.title ?: "",
                                        null,
                                        displayOptions = zone.displayOptions
                                    )
                                )
                            } else if (!zone.nextPage.isNullOrEmpty() && !authenticated && showMoreEnabled) {
                                teaserAdapter.add(
                                    ShowMoreItem(
                                        "",
                                        "",
                                        RequestableFragmentType.GRID_FRAGMENT,
                                        false,
                                        zone.nextPage,
                                        zone.displayOptions
                                    )
                                )
                            } else if (!zone.nextPage.isNullOrEmpty() && authenticated) {
                                teaserAdapter.add(loadMoreItem)
                            }
                        } else if (!zone.nextPage.isNullOrEmpty() && authenticated) {
                            teaserAdapter.add(loadMoreItem)
                        }

                        // Checked on its own after the block above, so an unauthenticated VERTICAL
                        // zone with a next page gets a grid ShowMoreItem, flagged as search when
                        // the zone code is SEARCH_LISTING.
                        if (zone.displayOptions?.zoneLayout == ZoneLayout.VERTICAL) {
                            if (!zone.nextPage.isNullOrEmpty() && !authenticated && showMoreEnabled) {
                                val isSearch = zone.code?.codeEnum == EmacModelEnums.CODE.SEARCH_LISTING
                                teaserAdapter.add(
                                    ShowMoreItem(
                                        "",
                                        "",
                                        RequestableFragmentType.GRID_FRAGMENT,
                                        isSearch,
                                        zone.nextPage,
                                        zone.displayOptions
                                    )
                                )
                            }
                        }

                        // The row class is chosen in order: zone code first, then the grid themes,
                        // then the item template. For example, a PLAYNEXT theme with gridSize 0
                        // falls through to a CustomListRow.
                        if (zone.code?.codeEnum == EmacModelEnums.CODE.COLLECTION_VIDEOS
                            || zone.code?.codeEnum == EmacModelEnums.CODE.SEARCH_LISTING
                        ) {
                            // ZoneListRow takes only the adapter, so no header is built for these
                            // codes.
                            ZoneListRow(teaserAdapter)
                        } else if ((zone.displayOptions?.theme == EmacV3ZoneTheme.PLAYNEXT
                                    || zone.displayOptions?.itemTemplate == EmacV3ItemTemplate.PLAYNEXT
                                    || zone.code?.codeEnum == EmacModelEnums.CODE.LIVE_ILLICO
                                    || zone.displayOptions?.theme == EmacV3ZoneTheme.EXTRAPLAYLIST)
                            && gridSize > 0
                        ) {
                            GridListRow(ZoneHeaderItem(rowTitle, rowSubtitle, zone.index, rowCount!!), teaserAdapter)
                        } else if (zone.displayOptions?.itemTemplate != EmacV3ItemTemplate.PORTRAIT
                            && zone.displayOptions?.itemTemplate != EmacV3ItemTemplate.SQUARE
                        ) {
                            // Templates other than PORTRAIT and SQUARE give the default row type,
                            // and isInfo is set for the INFO theme.
                            CustomListRow(
                                ZoneHeaderItem(rowTitle, rowSubtitle, zone.index, rowCount!!),
                                teaserAdapter,
                                zone.id,
                                isInfo = zone.displayOptions?.theme == EmacV3ZoneTheme.INFO
                            )
                        } else {
                            // PORTRAIT and SQUARE templates get the MEDIUM row type.
                            CustomListRow(
                                ZoneHeaderItem(rowTitle, rowSubtitle, zone.index, rowCount!!),
                                teaserAdapter,
                                zone.id,
                                CustomListRowType.MEDIUM
                            )
                        }
                    }

                    else -> {
                        // An unsupported layout is logged and still takes a slot, as an empty row
                        // with no header or id.
                        Logger.error("The RowBuilder does not support this type: '${zone.layout}'")
                        CustomListRow(null, ArrayObjectAdapter(), null)
                    }
                }
                // Rows are appended in the order of the filtered zones, after any rows already in
                // the adapter.
                rowsAdapter.add(zoneRow)
            }
        }
    }

    /** The adapter of a teaser row showing [teasers] (a zone picked in a group's selector). */
    fun createAdapter(teasers: List<TeaserInterface>?): ArrayObjectAdapter =
        ArrayObjectAdapter(TeaserPresenter(clickListener, dataProvider)).apply { teasers?.let { addAll(0, it) } }

    /** Builds the rows of every zone (see getRowsAdapter) and hands out the rows adapter. */
    suspend fun buildRows(rowHeaderType: RowHeaderType): ArrayObjectAdapter = getRowsAdapter(rowHeaderType)

    /**
     * Returns the position of the first CustomListRow whose id contains the favourites key; this
     * is a substring match, not equality. Returns -1 when no row matches.
     */
    fun findFavouritesRowIndex(): Int {
        val rows = rowsAdapter.size()
        for (i in 0 until rows) {
            val item = rowsAdapter[i]

            when (item) {
                is CustomListRow -> {
                    if (item.id?.contains(AuthenticatedContentId.FAVOURITES.key) == true) {
                        return i
                    }
                }
            }
        }
        return -1
    }

    /**
     * A null argument leaves that flag unchanged. Only the last row is checked, and notifying that
     * one position makes its presenter rebind with the new flags.
     */
    fun updateEmptyRowFlags(isFavouriteRow: Boolean?, isContinueWatchingRow: Boolean?) {
        val index =
            rowsAdapter.size() - 1 //empty row (if present is always the last entry)

        if (index >= 0) {
            val row = rowsAdapter.get(index)
            when (row) {
                is MyArteEmptyRow -> {
                    isFavouriteRow?.let { row.hasFavourites = it }
                    isContinueWatchingRow?.let { row.hasLastViewed = it }
                    rowsAdapter.notifyArrayItemRangeChanged(index, 1)
                }
            }
        }
    }

    /**
     * Example: three zones with the PLAYER header type give [empty, z1, z2, z3] after the IO
     * block, then [empty, tooltip, z1, z2, z3] once the tooltip row is inserted.
     */
    suspend fun getRowsAdapter(rowHeaderType: RowHeaderType): ArrayObjectAdapter {
        withContext(Dispatchers.IO) {
            buildRows()
            if (rowHeaderType == RowHeaderType.PLAYER) {
                rowsAdapter.add(0, CustomListRow(null, ArrayObjectAdapter(), null))
            }
        }
        // The tooltip insert runs after withContext returns, on the caller's context. It requires
        // at least one row so that position 1 is valid.
        if (rowsAdapter.size() > 0 && tooltipType?.isKnown() == true && clickListener != null) {
            rowsAdapter.add(1, TooltipRow())
        }
        return rowsAdapter
    }

    /**
     * update the row with given index
     */
    fun updateRow(
        teasers: List<TeaserInterface>,
        showMoreItem: ShowMoreItem?,
        index: Int?,
        emptyItem: EmptyItem<*>?,
        increment: Boolean,
        hasMore: Boolean,
    ) {
        // A null index is rejected before any row is read.
        if (index == null) throw IllegalArgumentException("you need an index to update a specific row")

        // increment reads the row one position further on; for example, index 2 with increment
        // reads row 3.
        val position = if (increment) index + 1 else index

        val row = rowsAdapter.get(position)
        val listrow: ListRow? = row as? ListRow
        val listItem: ArrayObjectAdapter? =
            listrow?.adapter as? ArrayObjectAdapter

        // The empty-row flags are keyed to the raw index, not the shifted position, and compared
        // with the MyArteEmptyType positions.
        if (index == MyArteEmptyType.FAVOURITE.position) {
            updateEmptyRowFlags(
                isFavouriteRow = teasers.isNotEmpty(),
                isContinueWatchingRow = null
            )
        } else if (index == MyArteEmptyType.LAST_VIEWED.position) {
            updateEmptyRowFlags(
                isFavouriteRow = null,
                isContinueWatchingRow = teasers.isNotEmpty()
            )
        }

        // With no teasers, the row is replaced by emptyItem alone, or emptied when emptyItem is
        // null. It returns before any trailing item is added.
        if (teasers.isEmpty()) {
            val x: List<Any?> = listOfNotNull(emptyItem)
            listItem?.setItems(
                x,
                DIFF_CALLBACK
            )
            return
        }

        // hasMore takes precedence: it appends loadMoreItem and ignores showMoreItem. Otherwise
        // showMoreItem is appended when present.
        if (listItem != null) {
            var tets: List<Any?> = teasers
            if (!hasMore) {
                if (showMoreItem != null) tets = teasers + showMoreItem
            } else {
                tets = teasers + loadMoreItem
            }

            // setItems diffs against the current items with DIFF_CALLBACK, so unchanged teasers
            // keep their views.
            listItem.setItems(tets, DIFF_CALLBACK)
        }
    }

    companion object {
        /**
         * Items of any type other than Teaser, ShowMoreItem or ActionItem, such as loadMoreItem or
         * an EmptyItem, never match, so the diff treats them as removed and re-added.
         */
        @JvmField
        val DIFF_CALLBACK: DiffCallback<Any> = object : DiffCallback<Any>() {

            // Contents are compared with equals, and only between items of the same one of the
            // three types.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when (oldItem) {
                    is Teaser -> when (newItem) {
                        is Teaser -> {
                            oldItem == newItem
                        }
                        else -> false
                    }
                    is ShowMoreItem -> when (newItem) {
                        is ShowMoreItem -> {
                            newItem == oldItem
                        }
                        else -> false
                    }
                    is ActionItem -> when (newItem) {
                        is ActionItem -> {
                            newItem == oldItem
                        }
                        else -> false

                    }
                    else -> {
                        false
                    }
                }
            }

            // Identity is the id for Teaser and ActionItem and the deeplink for ShowMoreItem, so
            // two ShowMoreItems built with an empty deeplink count as the same item.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when (oldItem) {
                    is Teaser -> when (newItem) {
                        is Teaser -> {
                            oldItem.id == newItem.id
                        }
                        else -> false
                    }
                    is ShowMoreItem -> when (newItem) {
                        is ShowMoreItem -> {
                            newItem.deeplink == oldItem.deeplink
                        }
                        else -> false
                    }
                    is ActionItem -> when (newItem) {
                        is ActionItem -> {
                            newItem.id == oldItem.id
                        }
                        else -> false

                    }
                    else -> {
                        false
                    }
                }
            }
        }
    }
}
