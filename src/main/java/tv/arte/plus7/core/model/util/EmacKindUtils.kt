/*
 * Classifies the kind strings the content API sends by comparing them to the Kind codes. Each
 * check takes a nullable string; null matches no code, and only isNotExternalKind lists it
 * explicitly. Some checks build on others: isCollectionKind adds the playlist kinds through
 * isPlaylistKind, and isCollection, isExternal and isTimeBoundKind forward to another check.
 */
package tv.arte.plus7.core.model.util

object EmacKindUtils {
    enum class Kind(val code: String) {
        EXTERNAL("EXTERNAL"),
        SHOW("SHOW"),
        BONUS("BONUS"), TRAILER("TRAILER"),
        CLIP("CLIP"), MANUAL_CLIP("MANUAL_CLIP"),
        PLAYLIST("PLAYLIST"), PLAYLIST_LIVE("PLAYLIST_LIVE"),
        LIVE("LIVE"), MAGAZINE("MAGAZINE"), TV_SERIES("TV_SERIES"), THEMA("THEMA"),
        SPECIAL_NIGHT("SPECIAL_NIGHT"), SPECIAL_DAY("SPECIAL_DAY"), SPECIAL_PROGRAMMING("SPECIAL_PROGRAMMING"),
        HIGHLIGHT("HIGHLIGHT"), CYCLE("CYCLE"), ASSEMBLED_MAGAZINE("ASSEMBLED_MAGAZINE"), LIVE_EVENT("LIVE_EVENT"),
        TOPIC("TOPIC"),
        PARTNER("PARTNER"),
        EXT("EXT"), INT("INT"), VOD("VOD"),
        SHORTS("SHORTS");

        /** The kind string as the API sends it (the same as [code]). */
        val value: String get() = code

        fun toKindString(): String = code
    }

    /**
     * True for every string other than EXT, EXTERNAL and INT, unknown kinds included; null is
     * grouped with the external codes and gives false.
     */
    fun isNotExternalKind(kindCode: String?) = when (kindCode) {
        Kind.EXT.code, Kind.EXTERNAL.code, Kind.INT.code, null -> false
        else -> true
    }

    /**
     * PLAYLIST and PLAYLIST_LIVE count too, through isPlaylistKind, so PLAYLIST_LIVE is both a
     * collection here and a channel for isChannelKind.
     */
    fun isCollectionKind(kindCode: String?) = when (kindCode) {
        Kind.MAGAZINE.code,
        Kind.TV_SERIES.code, Kind.THEMA.code,
        Kind.SPECIAL_NIGHT.code, Kind.SPECIAL_DAY.code, Kind.SPECIAL_PROGRAMMING.code,
        Kind.HIGHLIGHT.code,
        Kind.CYCLE.code, Kind.ASSEMBLED_MAGAZINE.code,
        Kind.TOPIC.code,
        Kind.PARTNER.code -> true
        else -> isPlaylistKind(kindCode)
    }

    /**
     * Only these three codes match; CLIP and TRAILER give false.
     */
    fun isShowKind(kindCode: String?) = when (kindCode) {
        Kind.SHOW.code,
        Kind.BONUS.code,
        Kind.MANUAL_CLIP.code -> true
        else -> false
    }

    /**
     * Matches EXTERNAL alone, so it is not the negation of isNotExternalKind: for EXT both give
     * false.
     */
    fun isExternalKind(kindCode: String?) = Kind.EXTERNAL.code == kindCode

    /**
     * VOD counts as a source kind here, yet isNotExternalKind gives true for it.
     */
    fun isVideoSourceKind(kindCode: String?) = when (kindCode) {
        Kind.EXT.code,
        Kind.INT.code,
        Kind.VOD.code,
        Kind.EXTERNAL.code -> true
        else -> false
    }

    fun isCollection(kindCode: String?) = isCollectionKind(kindCode)

    fun isExternal(kindCode: String?) = isExternalKind(kindCode)

    fun isShort(kindCode: String?) = Kind.SHORTS.code == kindCode

    /** Single programs (show, bonus, clip) are playable only inside their rights window. */
    fun isTimeBoundKind(kindCode: String?) = isShowKind(kindCode)

    fun isLiveKind(kindCode: String?) = Kind.LIVE.code == kindCode

    fun isChannelKind(kindCode: String?) = Kind.PLAYLIST_LIVE.code == kindCode

    fun isVodKind(kindCode: String?) = Kind.VOD.code == kindCode

    /** The three special programming kinds: night, day and programming. */
    fun isSpecialKind(kindCode: String?) = when (kindCode) {
        Kind.SPECIAL_NIGHT.code,
        Kind.SPECIAL_DAY.code,
        Kind.SPECIAL_PROGRAMMING.code -> true
        else -> false
    }

    fun isPlaylistKind(kindCode: String?) = when (kindCode) {
        Kind.PLAYLIST.code,
        Kind.PLAYLIST_LIVE.code -> true
        else -> false
    }

}
