package tv.arte.plus7.mobile.presentation.shorts

import android.net.Uri
import app.settings2.BuildConfigValues
import emac.EmacDataFacade
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import logging.AppLogger
import app.shorts.ShortsDaoHolder
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.flatMapSuspend
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.mobile.presentation.shorts.usecase.VerifyShortsExpirationUseCase

/**
 * Manages shorts data loading, pagination, buffering, and watched-filter persistence.
 *
 * This class is responsible for:
 * - Fetching shorts from the API based on ShortsSource.
 * - Managing nextPage state for incremental loading and paging exhaustion.
 * - Applying watched-shorts filtering.
 * - Resetting persisted data when expired.
 * - Providing helpers to fetch linked content for shorts.
 * - Holding the ShortsDataContainer that acts as the source of truth for active feed shorts.
 *
 * It does NOT hold any Compose State.
 */
class ShortsManager @Inject constructor(
    private val playerRepository: PlayerRepository,
    private val emacRepository: EmacDataFacade,
    val preferenceFactory: PreferenceFactory,
    private val shortsRepository: ShortsDaoHolder,
    val buildConfigValues: BuildConfigValues,
    private val watchedShortsUseCase: VerifyShortsExpirationUseCase,
) {
    /**
     * Single source of truth for all active shorts displayed in the feed.
     * Contains two segments:
     * - `unwatched`: shorts not yet watched (or all shorts if watched-filter is disabled).
     * - `watched`: shorts filtered out from unwatched by watched-filtering.
     * The combined order (unwatched + watched) determines the final feed list.
     */
    private var shortsState: ShortsDataContainer = ShortsDataContainer()

    /**
     * Shorts fetched from the API but not yet exposed to the UI.
     */
    private val shortsBuffer = arrayListOf<ShortsCollectionItem.ShortMetadata>()

    /**
     * URL for the next page of results from the API for pagination.
     * Null indicates that there is no next page available, and pagination should stop.
     */
    var nextPage: String? = null

    /**
     * Flag to control whether watched-shorts filtering should be skipped.
     * When true, shorts are exposed to the UI without removing watched items.
     */
    var skipWatchedFilter: Boolean = false

    /**
     * Language code of the app locale. It keys both the API requests and the stored watched
     * shorts, so switching language gives a separate watched set.
     */
    fun currentLanguage(): String =
        preferenceFactory.languagePreferences.appLanguage().locale.language

    suspend fun loadInitialShorts(source: ShortsSource): Result2<ShortsPayload?> {
        return when (source) {
            is ShortsSource.MainFeed -> {
                loadData(playerRepository.getShorts(currentLanguage(), source.programId))
            }

            is ShortsSource.PlaylistSource.FromPlaylistUrl -> {
                val result = playerRepository.getShortsPlaylist(source.url)
                // A contextId that cannot be parsed is logged and treated as null, so the playlist
                // still loads.
                val contextId = try {
                    Uri.parse(source.url).getQueryParameter("contextId")
                } catch (e: Exception) {
                    AppLogger.error(e, "Error while extracting query param contextId")
                    null
                }
                loadCollectionPlaylist(result, contextId, fromPlaylistUrl = true)
            }

            is ShortsSource.PlaylistSource.FromCollection -> {
                // scrollToId is passed both to the request and as the content id for the menu
                // lookup.
                loadCollectionPlaylist(
                    playerRepository.getShortEpisodesPlaylist(
                        currentLanguage(),
                        source.collectionId,
                        source.scrollToId,
                    ),
                    source.scrollToId,
                    fromPlaylistUrl = false,
                )
            }
        }
    }

    /**
     * With no next page this returns Success(null) and makes no request.
     */
    suspend fun paginateShorts(): Result2<ShortsPayload?> = nextPage?.let {
        loadData(playerRepository.getShortsPlaylist(it))
    } ?: Result2.Success(null)

    /**
     * In-memory state is cleared before the stored watched shorts. Only the current language's
     * stored entries are deleted.
     */
    suspend fun reset() {
        shortsState.unwatched.clear()
        shortsState.watched.clear()
        shortsBuffer.clear()
        nextPage = null
        shortsRepository.dao.deleteWatchedShorts(currentLanguage())
    }

    /**
     * True only when the index is past every shown short and no next page remains. Example: 10
     * shorts, index 10, nextPage null gives true; index 9 gives false.
     */
    fun isExhausted(index: Int): Boolean = index >= shortsState.combineAll().size && nextPage == null

    suspend fun getShortLinkedContent(url: String): ZoneContent? {
        // The url either carries a program id or a collection id.
        val programId = Regex("\\d{6}-\\d{3}-[A-Z]").find(url)?.value
        // The program id pattern is tried first, so a url matching both patterns resolves as a
        // program.
        val (contentId, isCollection) = if (programId != null) {
            Pair(programId, false)
        } else {
            val collectionId = Regex("[A-Z]{2}-\\d{6}").find(url)?.value
            if (collectionId != null) {
                Pair(collectionId, true)
            } else {
                Pair(null, false)
            }
        }
        if (contentId == null) return null
        // Request failures and an empty program list both yield null rather than an error.
        if (!isCollection) {
            return emacRepository.fetchPrograms(contentId)
                .fold({ programs -> programs.firstOrNull()?.toZoneItem(contentId) }, { null })
        }
        return emacRepository.api.fetchCollection(contentId, null)
            .fold({ collection -> collection?.toZoneItem(contentId) }, { null })
    }

    private suspend fun loadCollectionPlaylist(
        result: Result2<ZoneMainAsset>,
        contentId: String?,
        fromPlaylistUrl: Boolean,
    ): Result2<ShortsPayload?> =
        result.flatMapSuspend { playlist ->
            getPlaylistMenu(playlist.collectionPageId, contentId)
                .flatMapSuspend { list ->
                    val title = playlist.collectionTitle
                    (list as? List<*>)?.let {
                        // Null playlist entries are dropped. Every short gets the same collection
                        // title and id.
                        loadPlaylistData(
                            zonePlaylists = it.filterIsInstance<ZonePlaylist?>().filterNotNull(),
                            collectionTitle = title,
                            collectionId = playlist.collectionPageId,
                        )
                    } ?: Result2.Success(null)
                }
        }

    private suspend fun loadPlaylistData(
        zonePlaylists: List<ZonePlaylist>,
        collectionTitle: String?,
        collectionId: String,
    ): Result2<ShortsPayload?> {
        val zoneShortItems = zonePlaylists.flatMapTo(arrayListOf()) {
            // Playlists without an itemId or metadata add nothing.
            val metadata = it.itemId?.metadata
            metadata?.map { item -> item.toShortItem(collectionTitle, collectionId) } ?: emptyList()
        }
        return Result2.Success(
            invoke(zoneShortItems, filterWatchedShorts(zoneShortItems), collectionTitle),
        )
    }

    private fun invoke(
        shorts: List<ShortsCollectionItem.ShortMetadata>,
        filteredList: List<ShortsCollectionItem.ShortMetadata>,
        collectionTitle: String?,
    ) = ShortsPayload(
        shorts = shorts,
        unwatchedShorts = filteredList,
        collectionTitle = collectionTitle,
    )

    private suspend fun loadData(
        result: Result2<ZoneMainAsset>,
    ): Result2<ShortsPayload?> =
        result.flatMapSuspend { zoneMainAsset ->
            val zoneShortItems = zoneMainAsset.zoneContents.flatMapTo(arrayListOf()) {
                // Each short takes its title and id from its own zone. The payload title comes
                // only from the first zone, and is null when there are no zones.
                it.zoneCollection.pages.flatMap { page ->
                    page.programRows
                }.flatMap { li -> li.programGroups.flatMap { group -> group.itemId?.metadata ?: emptyList() } }
                    .map { shortItem ->
                        shortItem.toShortItem(
                            collectionTitle = it.title,
                            collectionId = it.id,
                        )
                    }
            }
            val payload = invoke(
                shorts = zoneShortItems,
                filteredList = filterWatchedShorts(zoneShortItems),
                collectionTitle = zoneMainAsset.zoneContents.firstOrNull()?.title,
            )
            Result2.Success(payload)
        }

    private suspend fun filterWatchedShorts(
        list: ArrayList<ShortsCollectionItem.ShortMetadata>,
    ): MutableList<ShortsCollectionItem.ShortMetadata> {
        // Filtering works on a copy, so the caller's list keeps every short. filteredList and
        // originalList are the same list.
        val originalList = list.toMutableList()
        val filteredList = originalList
        // && binds tighter than ||. The debug preference is read only in debug builds, and
        // skipWatchedFilter bypasses filtering in any build.
        if (skipWatchedFilter || buildConfigValues.isDebugBuild() &&
            preferenceFactory.debugPreferences.preferences.getBoolean("debug.IGNORE_WATCHED_SHORTS", false)
        ) {
            return filteredList
        } else {
            val isAlreadyCleared = watchedShortsUseCase.clearIfExpired()
            // When the use case reports the watched data as cleared, everything is returned
            // unfiltered.
            if (isAlreadyCleared) return filteredList
            val watchedIds = shortsRepository.dao.getWatchedShorts(currentLanguage()).first()
                .map { it.programId }
                .toMutableList()
            list.forEach {
                // Each stored id removes one short only. Example: watched [A] and list [A, B, A]
                // give [B, A].
                if (watchedIds.contains(it.contentId)) {
                    watchedIds.remove(it.contentId)
                    filteredList.remove(it)
                }
            }
            return filteredList
        }
    }

    private suspend fun getPlaylistMenu(
        collectionPageId: String,
        contentId: String?,
    ): Result2<List<ZonePlaylist?>?> =
        playerRepository.getShortsPlaylist(collectionPageId)
            .flatMapSuspend { playlist ->
                Result2.Success(playlist.menuItems?.map { it.zonePlaylist } ?: emptyList())
            }
}

/**
 * shorts holds every fetched item in order. unwatchedShorts is the subset left after watched
 * filtering, or all of them when filtering is skipped.
 */
data class ShortsPayload(
    val shorts: List<ShortsCollectionItem.ShortMetadata>,
    val unwatchedShorts: List<ShortsCollectionItem.ShortMetadata>,
    val collectionTitle: String?,
)
