package tv.arte.plus7.mobile.presentation.shorts

import android.net.Uri
import app.settings2.BuildConfigValues
import emac.EmacDataFacade
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import logging.AppLogger
import app.shorts.ShortsDaoHolder
import playlistmenu.PlaylistMenu
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.player.PlayerDataContainer
import tv.arte.plus7.core.model.player.PlayerPlaylist
import tv.arte.plus7.core.model.player.PlaylistMetadata
import tv.arte.plus7.core.model.result.Failure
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
    val playerRepository: PlayerRepository,
    private val emacRepository: EmacDataFacade,
    val preferenceFactory: PreferenceFactory,
    val shortsRepository: ShortsDaoHolder,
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
    var shortsState: ShortsDataContainer = ShortsDataContainer()

    /**
     * Shorts fetched from the API but not yet exposed to the UI.
     */
    val shortsBuffer = arrayListOf<ShortItem.ShortMetadata>()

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
        preferenceFactory.languagePreferences.getLanguage().requestParam

    suspend fun loadInitialShorts(source: ShortsSource): Result2<Failure, ShortsPayload?> {
        return when (source) {
            is ShortsSource.MainFeedSource -> {
                loadData(playerRepository.getShorts(currentLanguage(), source.programId))
            }

            is ShortsSource.PlaylistSource.PlaylistUrlSource -> {
                val result = playerRepository.getShortsNextPage(source.url)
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

            is ShortsSource.PlaylistSource.CollectionSource -> {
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
    suspend fun paginateShorts(): Result2<Failure, ShortsPayload?> = nextPage?.let {
        loadData(playerRepository.getShortsNextPage(it))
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
        shortsRepository.shortsDao.deleteByLanguage(currentLanguage())
    }

    /**
     * True only when the index is past every shown short and no next page remains. Example: 10
     * shorts, index 10, nextPage null gives true; index 9 gives false.
     */
    fun isFinished(index: Int): Boolean = index >= shortsState.playlist.size && nextPage == null

    suspend fun getShortLinkedContent(url: String): ShortLinkedContent? {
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
        return emacRepository.fetchPrograms(contentId)
            .fold({ root -> root.toLinkedContent(contentId, isCollection) }, { null })
    }

    /**
     * The page's first teaser stands for the linked program or collection; a page without one
     * gives null.
     */
    private fun EmacRoot.toLinkedContent(contentId: String, isCollection: Boolean): ShortLinkedContent? =
        zones.firstOrNull()?.content?.data?.firstOrNull()?.let { teaser ->
            ShortLinkedContent(
                id = contentId,
                imageUrl = teaser.imageUrl,
                title = teaser.title,
                isCollection = isCollection,
                subtitle = teaser.subtitle,
            )
        }

    private suspend fun loadCollectionPlaylist(
        result: Result2<Failure, PlayerDataContainer>,
        contentId: String?,
        fromPlaylistUrl: Boolean,
    ): Result2<Failure, ShortsPayload?> =
        result.flatMapSuspend { container ->
            // The data source hands on only playlist payloads.
            val playlist = container.data as PlayerPlaylist
            // Every short gets the same collection title and id.
            loadPlaylistData(
                zonePlaylists = playlist.attributes.items.orEmpty(),
                collectionTitle = playlist.attributes.metadata.title,
                collectionId = playlist.id,
            )
        }

    private suspend fun loadPlaylistData(
        zonePlaylists: List<PlaylistMetadata>,
        collectionTitle: String?,
        collectionId: String,
    ): Result2<Failure, ShortsPayload?> {
        val zoneShortItems = zonePlaylists.mapTo(arrayListOf()) { item ->
            item.toShortItem(collectionTitle, collectionId)
        }
        return Result2.Success(
            invoke(zoneShortItems, filterWatchedShorts(zoneShortItems), collectionTitle),
        )
    }

    private fun PlaylistMetadata.toShortItem(collectionTitle: String?, collectionId: String?) =
        ShortItem.ShortMetadata(
            programId = providerId,
            imageUrl = images?.firstOrNull()?.url,
            collectionTitle = collectionTitle,
            collectionId = collectionId,
        )

    /**
     * Builds the payload and exposes it: the unwatched shorts join the upcoming ones, the rest
     * join the watched ones.
     */
    private fun invoke(
        shorts: List<ShortItem.ShortMetadata>,
        filteredList: List<ShortItem.ShortMetadata>,
        collectionTitle: String?,
    ) = ShortsPayload(
        shorts = shorts,
        unwatchedShorts = filteredList,
        collectionTitle = collectionTitle,
    ).also { payload ->
        val remaining = payload.unwatchedShorts.toMutableList()
        payload.shorts.forEach { if (!remaining.remove(it)) shortsState.watched.add(it) }
        shortsState.unwatched.addAll(payload.unwatchedShorts)
    }

    private suspend fun loadData(
        result: Result2<Failure, PlayerDataContainer>,
    ): Result2<Failure, ShortsPayload?> =
        result.flatMapSuspend { container ->
            // The data source hands on only playlist payloads. The page names the next one.
            val playlist = container.data as PlayerPlaylist
            nextPage = playlist.attributes.metadata.config?.nextPage
            val zoneShortItems = playlist.attributes.items.orEmpty().mapTo(arrayListOf()) { shortItem ->
                shortItem.toShortItem(
                    collectionTitle = playlist.attributes.metadata.title,
                    collectionId = playlist.id,
                )
            }
            val payload = invoke(
                shorts = zoneShortItems,
                filteredList = filterWatchedShorts(zoneShortItems),
                collectionTitle = playlist.attributes.metadata.title,
            )
            Result2.Success(payload)
        }

    private suspend fun filterWatchedShorts(
        list: ArrayList<ShortItem.ShortMetadata>,
    ): MutableList<ShortItem.ShortMetadata> {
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
            val isAlreadyCleared = watchedShortsUseCase()
            // When the use case reports the watched data as cleared, everything is returned
            // unfiltered.
            if (isAlreadyCleared) return filteredList
            val watchedIds = shortsRepository.shortsDao.observeByLanguage(currentLanguage()).first()
                .map { it.programId }
                .toMutableList()
            list.forEach {
                // Each stored id removes one short only. Example: watched [A] and list [A, B, A]
                // give [B, A].
                if (watchedIds.contains(it.programId)) {
                    watchedIds.remove(it.programId)
                    filteredList.remove(it)
                }
            }
            return filteredList
        }
    }

    /**
     * The episodes sheet of the playlist at the url, with the given program marked as selected.
     */
    suspend fun fetchPlaylist(
        playlistUrl: String,
        programId: String?,
    ): Result2<Failure, PlaylistMenu> =
        playerRepository.getShortsNextPage(playlistUrl)
            .flatMapSuspend { container ->
                val playlist = container.data as PlayerPlaylist
                Result2.Success(
                    PlaylistMenu(
                        title = playlist.attributes.metadata.title,
                        items = playlist.attributes.items.orEmpty().map {
                            PlaylistMenu.Item(it.providerId, it.title, it.images?.firstOrNull()?.url, it.providerId == programId)
                        },
                        collectionId = playlist.id,
                    )
                )
            }
}

/**
 * shorts holds every fetched item in order. unwatchedShorts is the subset left after watched
 * filtering, or all of them when filtering is skipped.
 */
data class ShortsPayload(
    val shorts: List<ShortItem.ShortMetadata>,
    val unwatchedShorts: List<ShortItem.ShortMetadata>,
    val collectionTitle: String?,
)
