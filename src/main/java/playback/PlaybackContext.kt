/*
 * Turns a player configuration result into the selection state a player screen needs: the playable
 * stream variants, the chosen stream and quality, and the neighbouring playlist entries. The
 * constructor filters and maps the raw streams and hands them to StreamSelectionFactory to build
 * the stream selection. It also fixes the quality selection and the adjacent items once.
 * createPlaybackInformation later moves both selections to the caller's choice and packs them,
 * with metadata and previews, into a PlaybackInformation. The two SelectionModel instances are
 * shared, so each call changes their selected index for every holder. recordViewingProgress is
 * separate from that path and stores the position through the position manager and, past five
 * minutes, in shared preferences.
 */
package playback

import android.net.Uri
import android.preference.PreferenceManager
import app.playback.model.PlaybackParams
import lastviewed.LastViewedValues
import logging.AppLogger
import app.review.ReviewPrompt
import stream.StreamItemList
import stream.StreamVariant
import app.tracking.PlaybackTracker
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.model.player.PlaylistMetadata
import tv.arte.plus7.core.model.player.StreamSegment
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.sso.SSOLastViewedRequestBody
import tv.arte.plus7.core.preferences.VideoPreferences
import tv.arte.plus7.core.ui.playback.PlaybackMode
import tv.arte.plus7.core.ui.playback.stream.StreamType

/**
 * type is the preferred StreamType; it seeds the quality selection index and is also passed to
 * stream selection as the preferred quality.
 */
class PlaybackContext(
    type: StreamType,
    val playerVideoResult: PlayerVideoResult,
    videoBlocker: VideoBlocker,
    val positionManager: VideoPositionManager,
    val videoPreferences: VideoPreferences,
    val isOfflinePlayable: Boolean,
    val videoTracker: PlaybackTracker,
    val playbackMode: PlaybackMode,
    val trailerId: String?
) {
    /**
     * Built once in init from the filtered streams; createPlaybackInformation later reassigns its
     * selected index.
     */
    val streamSelectionModel: SelectionModel<StreamVariant>
    /**
     * Holds every StreamType entry, not only the types present in the streams, and starts at the
     * constructor's type.
     */
    val qualitySelectionModel: SelectionModel<StreamType>
    /**
     * Previous and next playlist entries around the current item; each side is null when absent.
     */
    val adjacentItems: Pair<PlaylistMetadata?, PlaylistMetadata?>

    init {
        val streamVariants = playerVideoResult.playerConfig.attributes.streams
        val isEpisodic = playerVideoResult.playerConfig.attributes.metadata.episodic
        // Auto-playing requires both a sticker label and a replay value; only then is a
        // watch-full-program segment appended to each stream's markers.
        val isAutoPlaying = playerVideoResult.playerConfig.attributes.playerStickerLabel != null &&
                playerVideoResult.playerConfig.attributes.metadata.config?.replay != null

        // Keep only HLS and MP4 streams and map them to stream variants
        val validStreams = streamVariants?.filterNotNull()?.mapNotNull { s ->
            if (s == null || (!s.url.contains(".m3u8") && !s.url.contains(".mp4"))) {
                // A stream qualifies when its URL contains .m3u8 or .mp4 anywhere, not only as a
                // suffix.
                return@mapNotNull null
            }

            val quality = RequestParamValues.VideoQuality.byName(s.quality)
            // The protocol check ignores case, so "hls" also maps to AUTO. For other protocols, SQ
            // maps to HD, MQ to SD, and every other or unknown quality to MD.
            val type = if ("HLS".equals(s.protocol, true)) {
                StreamType.AUTO
            } else {
                when (quality) {
                    RequestParamValues.VideoQuality.SQ -> StreamType.HD
                    RequestParamValues.VideoQuality.MQ -> StreamType.SD
                    else -> StreamType.MD
                }
            }

            // Copying into a mutable list keeps the appended segment out of the source segments.
            // When segments is null, no extra segment is added and markers stay null.
            val markers = s.segments?.toMutableList()
            if (isAutoPlaying) {
                // add a watch full program segment
                val watchFullProgramSegment = StreamSegment(
                    StreamSegment.SegmentType.WATCH_FULL_PROGRAM
                )
                markers?.add(watchFullProgramSegment)
            }

            val mappedMarkers = markers?.map { segment ->
                if (segment.type == StreamSegment.SegmentType.END_CREDITS && isEpisodic) {
                    // For episodic content, end credits become a next-episode marker; copy leaves
                    // the original segment unchanged.
                    segment.copy(type = StreamSegment.SegmentType.NEXT_EPISODE)
                } else {
                    segment
                }
            }

            // bitrate takes the stream's slot, which StreamSelectionFactory treats as a level
            // counted from 1.
            StreamVariant(
                url = s.url,
                label = s.audioLabel,
                shortLabel = s.audioShortLabel,
                type = type,
                bitrate = s.slot,
                quality = quality,
                code = "",
                qualityLabel = s.qualityLabel,
                markers = mappedMarkers,
                isLocalStream = false
            )
        }.orEmpty()
        val internalStreamItemList = StreamItemList(validStreams)

        // Create the stream selection model at initialization
        streamSelectionModel = when (playbackMode) {
            PlaybackMode.LIVE, PlaybackMode.LIVE_NO_AUTOPLAY -> {
                // Live modes pass no language or offline data, so selection ends on the last
                // picked stream.
                StreamSelectionFactory.selectStream(
                    streamItemList = internalStreamItemList,
                    mode = playbackMode,
                    preferredQuality = type,
                    preferredLanguage = null,
                    offlineShortLabel = null,
                    offlineUrl = null
                )
            }

            else -> {
                // Collect the available short labels
                val shortLabels = validStreams.map { it.shortLabel }.toSet()
                // The first entry in the stored language preference list that matches an available
                // short label, ignoring case, wins, so list order sets priority. For example,
                // preferences [de, fr] with labels {FR, EN} yield fr. No match, or a disabled
                // filter, leaves the language null.
                val preferredLanguage = if (videoPreferences.isLanguageFilterEnabled()) {
                    val shortLabelsLowerCase = shortLabels.map { it.lowercase() }
                    videoPreferences.preferences.getStrings(
                        "video.LANGUAGE_PREFERENCES"
                    ).firstOrNull { languageCode ->
                        languageCode?.lowercase() in shortLabelsLowerCase
                    }
                } else {
                    null
                }
                StreamSelectionFactory.selectStream(
                    streamItemList = internalStreamItemList,
                    mode = playbackMode,
                    preferredQuality = type,
                    preferredLanguage = preferredLanguage,
                    offlineShortLabel = playerVideoResult.offlineShortLabel,
                    offlineUrl = playerVideoResult.offlineUrl
                )
            }
        }

        // Quality selection model
        val items = StreamType.entries
        // StreamType.entries contains every value of the non-null type, so this index is never -1.
        qualitySelectionModel = SelectionModel(items.indexOf(type), items.toList())

        // Adjacent items
        adjacentItems = playerVideoResult.playerPlaylist?.attributes?.items?.let { items ->
            val indexOfCurrentItem = items.indexOfFirst { it.current }
            // In live modes with no item flagged current, the position comes from time: next is
            // the first item whose begin exceeds the reference value, and previous is the item
            // before it. For example, begins [100, 200, 300] with reference 250 give index 2,
            // previous 200 and next 300. If no item begins later, the index is -1 and both sides
            // are null.
            if ((playbackMode == PlaybackMode.LIVE || playbackMode == PlaybackMode.LIVE_NO_AUTOPLAY) && indexOfCurrentItem < 0) {
                val rights = playerVideoResult.configAttributes().rights
                // Missing rights compare against 0, so the first item with a positive begin value
                // becomes next.
                val streamBeginLong = rights?.videoRightsEndLong ?: 0L
                // Find index of media with begin time > streamBeginLong
                val indexOfFirstMediaAfterLive = items.indexOfFirst { it.beginRoundedLong > streamBeginLong }
                val previous = items.getOrNull(indexOfFirstMediaAfterLive - 1)
                val next = items.getOrNull(indexOfFirstMediaAfterLive)
                previous to next
            } else {
                // getOrNull turns out-of-range indices into null. With no item flagged current the
                // index is -1, giving previous null and next the first item.
                val previous = items.getOrNull(indexOfCurrentItem - 1)
                val next = items.getOrNull(indexOfCurrentItem + 1)
                previous to next
            }

        } ?: (null to null)
    }

    // true when the playlist has more than two items
    val isPlaylistLong: Boolean = (playerVideoResult.playerPlaylist?.attributes?.items?.size ?: 0) > 2

    /**
     * @return generic category for the video
     */
    fun getTrackingCategory() = playerVideoResult.configAttributes().stat?.push?.category ?: ""

    /**
     * @return genre for the video
     */
    fun getTrackingGenre() = playerVideoResult.configAttributes().stat?.push?.genre ?: ""

    /**
     * @return sub-category for the video
     */
    fun getTrackingSubCategory() = playerVideoResult.configAttributes().stat?.push?.subCategory ?: ""

    /**
     * @return the providerId
     */
    fun getProviderId() = playerVideoResult.configAttributes().metadata.providerId

    // selects the given stream and quality and builds the playback information, null on failure
    fun createPlaybackInformation(
        streamVariant: StreamVariant,
        streamType: StreamType,
        seekInSeconds: Int,
        isChangingStreams: Boolean
    ): PlaybackInformation? {
        // Any exception in this block, including the membership checks below, is logged and turned
        // into a null result.
        try {
            val streams = streamSelectionModel.items
            if (!streams.contains(streamVariant)) {
                throw NoSuchElementException("item is not in list!")
            }
            // The stream index is stored before the quality is checked, so an unknown quality
            // still leaves the new stream selected even though null is returned.
            streamSelectionModel.selectedIndex = streams.indexOf(streamVariant)
            val qualities = qualitySelectionModel.items
            if (!qualities.contains(streamType)) {
                throw NoSuchElementException("item is not in list!")
            }
            qualitySelectionModel.selectedIndex = qualities.indexOf(streamType)

            val items = adjacentItems
            val config = playerVideoResult.configAttributes()
            val contentVideoConfig =
                PlaybackParams(
                    uri = streamVariant.url,
                    providerId = getProviderId(),
                    title = config.metadata.title,
                    label = config.playerStickerLabel,
                    subLabel = config.metadata.subtitle,
                    description = config.metadata.description,
                    tracker = videoTracker
                )

            return PlaybackInformation(
                realProgramID = getProviderId(),
                contentVideoConfig = contentVideoConfig,
                streamSelectionModel = streamSelectionModel,
                isOfflinePlayable = playerVideoResult.isOfflinePlayable(),
                shouldTrack = isOfflinePlayable,
                seekInSeconds = seekInSeconds,
                shortLabelLanguage = streamVariant.shortLabel,
                quality = streamType,
                isChangingStreams = isChangingStreams,
                previousPreview = (items.first)?.let {
                    // A missing neighbour becomes a default PlaylistPreview rather than null.
                    PlaylistPreview(
                        id = it.providerId,
                        displayTitle = it.displayTitle,
                        imageUrl = it.imageUrl,
                        isPlaylist = true
                    )
                } ?: PlaylistPreview(),
                nextPreview = (items.second)?.let {
                    PlaylistPreview(
                        id = it.providerId,
                        displayTitle = it.displayTitle,
                        imageUrl = it.imageUrl,
                        isPlaylist = true
                    )
                } ?: PlaylistPreview(),
                isPartOfSeries = isPlaylistLong,
                hasReplay = config.metadata.config?.replay?.isNotBlank() == true,
                replayId = config.metadata.config?.replay?.let {
                    // Only the last path segment of the replay value is kept as its id, so a/b/abc
                    // gives abc; an exception while parsing gives null.
                    try {
                        Uri.parse(it).lastPathSegment
                    } catch (e: Exception) {
                        // no logging necessary
                        null
                    }
                },
                trailerId = trailerId
            )
        } catch (ex: Exception) {
            // The exception is swallowed after logging, and the caller sees only the null below.
            AppLogger.log(ex, "exception after source checked")
        }
        return null
    }

    data class PlaybackInformation(
        val realProgramID: String,
        val contentVideoConfig: PlaybackParams,
        val streamSelectionModel: SelectionModel<StreamVariant>,
        val isOfflinePlayable: Boolean,
        val shouldTrack: Boolean,
        val seekInSeconds: Int,
        val shortLabelLanguage: String,
        val quality: StreamType,
        val isChangingStreams: Boolean,
        val previousPreview: PlaylistPreview,
        val nextPreview: PlaylistPreview,
        val isPartOfSeries: Boolean,
        val hasReplay: Boolean,
        val replayId: String?,
        val trailerId: String?
    )

    /**
     * Records progress of the playback.
     *
     * @param currentSeconds Current playback time in seconds
     */
    fun recordViewingProgress(currentSeconds: Int) {
        /**
         * The provider id keys both the database write and the preference entry below.
         */
        val providerId = getProviderId()

        // SSO request body; it is built but not sent here
        SSOLastViewedRequestBody(
            providerId,
            currentSeconds,
            LastViewedValues.fromPreferences(positionManager.preferenceFactory)
        )

        // Write position to DB
        positionManager.writePositionToDb(
            currentSeconds,
            positionManager.currentProfileId(),
            positionManager.clock.now().toMilliseconds(),
            providerId
        )

        /**
         * Only playback past 300 seconds counts: 301 records the film, 300 does not.
         */
        if (currentSeconds > 300) {
            val context = positionManager.context
            // Update "happy_films" set
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val prefKey = "happy_films"
            // The set returned by getStringSet must not be modified in place, so it is copied
            // before adding. Adding an id that is already present leaves the set unchanged.
            val providerIds = HashSet(preferences.getStringSet(prefKey, HashSet<String>())!!)
            providerIds.add(providerId)
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putStringSet(prefKey, providerIds).apply()
            // Runs after the updated set is written with apply; its return value is not used here.
            ReviewPrompt.shouldAskForReview(context)
        }
    }

    /**
     * Holds no state; its single method builds a SelectionModel from a stream list, a mode and
     * preferences.
     */
    object StreamSelectionFactory {

        /**
         * Selects the best available stream based on quality, type, language, and available data.
         */
        fun selectStream(
            streamItemList: StreamItemList,
            mode: PlaybackMode,
            preferredQuality: StreamType,
            preferredLanguage: String?,
            offlineShortLabel: String?,
            offlineUrl: String?
        ): SelectionModel<StreamVariant> {
            val items = ArrayList<StreamVariant>()
            val list = streamItemList.items

            // Single live playback only offers the first stream
            if (mode == PlaybackMode.SINGLE_LIVE) {
                // first() throws NoSuchElementException on an empty list; no bitrate, language or
                // offline handling applies in this mode.
                val fallback = list.first()
                items.add(fallback)
                return SelectionModel(items.indexOf(fallback), items)
            }
            // Highest available bitrate level
            val maxBitrate = list.maxOfOrNull { it.bitrate } ?: 0

            // Pick one stream for each bitrate level
            for (level in 1..maxBitrate) {
                // With AUTO preferred, an XQ AUTO stream wins, then any AUTO stream, then any
                // stream at that level. Levels without a stream are skipped, so slots 1 and 3 give
                // two items, and slots of 0 or less are never picked.
                val stream = if (preferredQuality == StreamType.AUTO) {
                    list.firstOrNull { it.bitrate == level && it.type == StreamType.AUTO && it.quality == RequestParamValues.VideoQuality.XQ }
                        ?: list.firstOrNull { it.bitrate == level && it.type == StreamType.AUTO }
                        ?: list.firstOrNull { it.bitrate == level }
                } else {
                    // Otherwise the exact type wins, then any non-AUTO stream, then any stream, so
                    // an AUTO stream is used only when nothing else shares the level.
                    list.firstOrNull { it.bitrate == level && it.type == preferredQuality }
                        ?: list.firstOrNull { it.bitrate == level && it.type != StreamType.AUTO }
                        ?: list.firstOrNull { it.bitrate == level }
                }
                // Items stay in ascending level order, so the last item is the highest level
                // picked.
                stream?.let(items::add)
            }

            // Handle downloaded streams
            var selected: StreamVariant? = null
            // Both offline values must be present, but only the URL is compared; the short label
            // plays no part in matching.
            if (offlineUrl != null && offlineShortLabel != null) {
                try {
                    // mark the downloaded stream
                    selected = items.firstOrNull { offlineUrl == it.url }?.apply {
                        // This mutates the StreamVariant object itself, so the flag is also
                        // visible through the streamItemList passed in.
                        this.isLocalStream = true
                    }
                } catch (_: Exception) {
                }
            }
            selected?.let { return SelectionModel(items.indexOf(selected), items) }

            // otherwise prefer the language, falling back to the last stream
            val fallback = items.last()
            // items.last() above throws NoSuchElementException when no level produced a stream. A
            // preferred language matches as a case-insensitive prefix of the short label, so fr
            // matches FR; with no match, the highest-level stream is kept.
            val final = if (preferredLanguage != null)
                items.firstOrNull { it.shortLabel.startsWith(preferredLanguage, true) } ?: fallback
            else
                fallback

            // final always comes from items, so indexOf returns a valid index, the first equal
            // element.
            return SelectionModel(items.indexOf(final), items)
        }
    }
}
