/*
 * Converts a ProgramTeaser into a TvGuideProgram in one pass, without keeping state. Most fields
 * are copied as they are. The start time is reformatted, missing tracking data gets a default, and
 * a sticker flag is chosen from the watched, TV-live and concert states.
 */
package app.live.ui;

import app.program.ProgramTeaser;
import app.tracking.TrackingData;

import tv.arte.plus7.core.model.emac.EmacModelEnums;
import tv.arte.plus7.core.model.util.date.ArteDate;
import tv.arte.plus7.core.model.util.date.ArteDateHelper;
import tv.arte.plus7.core.ui.compose.model.LiveStickerFlags;

public final class LiveStateMapper {
    public static final TvGuideProgram toLiveState(ProgramTeaser programTeaser) {
        final String label = programTeaser.getLabel();
        final String title = programTeaser.getTitle();
        final String subtitle = programTeaser.getSubtitle();
        final String programId = programTeaser.getProgramId();
        final String description = programTeaser.getDescription();
        final String imageUrl = programTeaser.getImageUrl();
        final EmacModelEnums.ImageFormat imageFormat = programTeaser.getImageFormat();
        final String durationLabel = programTeaser.getDurationLabel();
        ArteDateHelper helper = ArteDateHelper.INSTANCE;
        // beginsAt is parsed with the EMAC API format; a string in another format has to be
        // handled by ArteDate.from before the playback string is read.
        ArteDate arteDate = ArteDate.Companion.from(programTeaser.getBeginsAt(), helper.getARTE_API_EMAC_FORMAT());
        String playbackTimeFormat = arteDate.getPlaybackTimeFormat();
        final boolean isCurrentlyLive = programTeaser.isStickerFlagCurrentlyLive();
        final boolean hasPlayableVideo = programTeaser.getHasPlayableVideo();
        final ArteDate broadcastArteDate = programTeaser.getBroadcastArteDate();
        final int progressInSeconds = programTeaser.getProgress();
        final int durationInSeconds = programTeaser.getDurationInSeconds();
        final boolean isHighlight = programTeaser.isStickerFlagHighlight();
        final String summary = programTeaser.getSummary();
        // getTeaserImage supplies the TrackingData, and null is replaced below so the constructor
        // never receives null here.
        TrackingData trackingData = programTeaser.getTeaserImage();
        if (trackingData == null) {
            trackingData = new TrackingData(null, null);
        }
        final LiveStickerFlags stickerFlags;
        // getMetadata() is only called for unwatched teasers because && short-circuits, so a
        // watched teaser never touches the metadata.
        if (!programTeaser.isWatched()
                && !programTeaser.getMetadata().isTvLive()) {

            if (programTeaser.isStickerFlagCurrentlyLiveConcert()) {
                stickerFlags = LiveStickerFlags.LIVE_CONCERT;
            } else {
                stickerFlags = LiveStickerFlags.NONE;
            }

        } else {
            // Watched or TV-live wins over concert: a watched concert gets BROADCAST_TV, while an
            // unwatched, non-TV-live concert gets LIVE_CONCERT.
            stickerFlags = LiveStickerFlags.BROADCAST_TV;
        }
        // The arguments are positional and summary comes before programId, unlike the order they
        // were read in, so reordering here silently swaps fields.
        return new TvGuideProgram(
                label,
                title,
                subtitle,
                description,
                summary,
                programId,
                imageUrl,
                imageFormat,
                durationLabel,
                playbackTimeFormat,
                isCurrentlyLive,
                hasPlayableVideo,
                broadcastArteDate,
                progressInSeconds,
                durationInSeconds,
                isHighlight,
                trackingData,
                stickerFlags
        );
    }
}
