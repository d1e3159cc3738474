package app.program;

import android.content.Context;
import android.os.Parcelable;

import kotlin.Unit;

import app.longpress.ChapterInfo;
import app.emac2.EmacLabel;
import app.tracking.TrackingData;

import tv.arte.plus7.core.model.common.ShareDetails;
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus;
import tv.arte.plus7.core.model.emac.EmacModelEnums;
import tv.arte.plus7.core.model.presentation.CalendarDetails;
import tv.arte.plus7.core.model.presentation.RequestParamValues;
import tv.arte.plus7.core.model.teaser.TeaserElementType;
import tv.arte.plus7.core.model.teaser.TeaserLayoutType;
import tv.arte.plus7.core.model.util.date.ArteDate;

/**
 * Combines teaser fields with calendar, share and parcel support. Most members are getters; the
 * only setters are for progress, position, downloadable and highlighted.
 */
public interface ProgramTeaser
        extends Toggleable, CalendarDetails, ShareDetails, Parcelable {
    void setProgress(int progress);

    int getBackgroundColor();

    String getCallToAction();

    String getCategory();

    String getClipConfigUrl();

    String getClipId();

    EmacModelEnums.ImageFormat getImageFormat();

    String getLabel();

    String getTitle();

    String getUrl();

    boolean getHasPlayableVideo();

    String getTrailer();

    String getImageUrl();

    String getId();

    String getDescription();

    String getTeaserText();

    String getEditorialStickerLabel();

    String getKindString();

    long getStartTime();

    long getEndTime();

    ArteDate getBroadcastArteDate();

    String getSlug();

    String getDeeplink();

    TeaserLayoutType getLayoutType();

    String getDurationLabel();

    int getProgress();

    boolean isLocked();

    boolean isExpired();

    String getBeginsAt();

    @Override
    String getDisplayTitle();

    boolean isRestricted();

    String getSummary();

    /**
     * Returns kotlin Unit, so Kotlin callers see a plain call with no result value.
     */
    Unit reload();

    boolean isAvailable();

    ChapterInfo getRights();

    RequestParamValues.Lang getLanguage();

    boolean isConcert();

    /**
     * context may be null. TeaserFormatter passes null for TV_GUIDE labels, so implementations
     * must tolerate a null context at least for that type.
     */
    String formatLabel(Context context, RequestParamValues.Lang language,
            TeaserElementType teaserElementType, boolean showLockIcons);

    boolean isHighlighted();
    boolean isWatched();
    boolean isDownloadable();
    void setPosition(int position);

    int getPosition();

    void setDownloadable(boolean downloadable);

    TrackingData getTeaserImage();

    ArteVideoDownloadStatus getDownloadStatus();

    long getDurationMillis();

    @Override
    int getDurationInSeconds();

    /**
     * These are four separate sticker flags, and nothing here makes them mutually exclusive.
     */
    boolean isStickerFlagCurrentlyTvLive();

    boolean isStickerFlagCurrentlyLive();

    boolean isStickerFlagCurrentlyLiveConcert();

    boolean isStickerFlagHighlight();

    void setHighlighted(boolean highlighted);

    @Override
    String getProgramId();

    @Override
    String getSubtitle();

    String getSubline();

    boolean isNew();

    String getShortDescription();

    EmacLabel getMetadata();

    public static final class TeaserFormatter {

        /**
         * Always formats without a Context and with lock icons turned off.
         */
        public static String formatTvGuideLabel(ProgramTeaser pt, RequestParamValues.Lang language) {
            return pt.formatLabel(null, language, TeaserElementType.TV_GUIDE, false);
        }
    }

    // The names the TV app's long press reads the teaser through.

    /** A teaser of a stream that is live now. */
    default boolean isLive() {
        return isStickerFlagCurrentlyLive();
    }

    /** A teaser shown with the lock of content for signed-in club members. */
    default boolean isPremium() {
        return isLocked();
    }

    /** The watched part in percent. */
    default int progressPercent() {
        return getProgress();
    }

    /** A reminder can be set while a broadcast of the program lies ahead. */
    default boolean isReminderEnabled() {
        return hasAiringInTheFuture();
    }

    /** The end of the availability, as the content API writes it. */
    default String getAvailabilityEnd() {
        return getCategory();
    }

    /** The tracking data of the teaser's zone and position. */
    default TrackingData trackingContext() {
        return getTeaserImage();
    }

    /** The teaser's genre. */
    default String getGenre() {
        return getSummary();
    }

    /** Where the teaser's media stands: ended, available (playable or not), or still to come. */
    default media.MediaAvailability getAvailability() {
        if (isExpired()) return media.MediaAvailability.Ended.INSTANCE;
        if (isAvailable()) return new media.MediaAvailability.Available(getHasPlayableVideo());
        return media.MediaAvailability.Upcoming.INSTANCE;
    }

    /** A teaser of a program being broadcast on TV now. */
    default boolean isOnAir() {
        return isStickerFlagCurrentlyTvLive();
    }
}
