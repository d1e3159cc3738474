package tv.arte.plus7.leanback.presentation.grid

import android.net.Uri
import android.net.UrlQuerySanitizer
import device.DeviceInfo
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.emac.EmacPagingSource.EmacQuery
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.grid.GridType
import tv.arte.plus7.core.ui.grid.GridViewModel
import util.UrlCodec

class GridViewModelTv constructor(
    emacRepository: EmacRepository,
    videoBlocker: VideoBlocker,
    deviceInfo: DeviceInfo,
    preferenceFactory: PreferenceFactory,
    dispatcherProvider: DispatcherProvider,
    serverSideTrackingRepository: ServerSideTrackingRepository,
    gridType: GridType?,

    private val category: String?,
    private val url: String?,
    val isSearchMode: Boolean,
) : GridViewModel(
    emacRepository,
    videoBlocker,
    deviceInfo,
    preferenceFactory,
    dispatcherProvider,
    gridType,
    serverSideTrackingRepository,
) {

    /**
     * Branches are tried in order: search mode applies only without a grid type, and an explicit
     * url outranks any grid type.
     */
    val query: EmacQuery = when {
        isSearchMode && gridType == null -> {
            EmacQuery.SearchQuery(
                url?.takeIf { it.isNotEmpty() }
                    ?.let {
                        try {
                            // A missing or unparsable "query" parameter falls back to an empty
                            // search term.
                            Uri.encode(Uri.parse(it).getQueryParameter("query"))
                        } catch (e: Exception) {
                            null
                        }
                    } ?: ""
            )
        }

        !isSearchMode && url != null -> {
            // the page size is taken from the "limit" parameter of the url, if present
            val limit = try {
                val sanitizer = UrlQuerySanitizer()
                // Without this the sanitizer drops unregistered parameters, so "limit" would
                // always read as null.
                sanitizer.setAllowUnregisteredParamaters(true)
                // The url is decoded only for reading "limit"; the query keeps the original url.
                sanitizer.parseUrl(UrlCodec.decode(url))
                sanitizer.getValue("limit")
            } catch (e: Exception) {
                null
            }
            EmacQuery.PageTypeWithOffset(
                url,
                limit?.let {
                    try {
                        // Non-numeric or out-of-range values leave the page size null.
                        it.toInt()
                    } catch (e: Exception) {
                        null
                    }
                }
            )
        }

        // Must stay before the generic gridType branch, or collections would become a
        // CategoryQuery.
        gridType == GridType.COLLECTION -> {
            EmacQuery.CollectionQuery
        }

        gridType != null -> {
            val channel = gridType.channel
            EmacQuery.CategoryQuery(channel)
        }

        else -> EmacQuery.DefaultQuery(category)
    }

    init {
        displaySortButton = category == "ARTE_CONCERT"
    }

    override fun onLoadStateChanged(isEmpty: Boolean) = Unit

    interface Factory {
        fun create(
            gridType: GridType?,
            category: String?,
            url: String?,
            isSearchMode: Boolean,
        ): GridViewModelTv
    }
}
