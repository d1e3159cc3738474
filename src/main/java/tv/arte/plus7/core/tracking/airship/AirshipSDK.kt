/*
 * Declares the Airship calls the app makes, as an extension of the gcm-service AirshipSDK
 * interface. Each nested enum pairs a constant with the string it stands for. The abstract members
 * are left to the implementing class. Every default member at the end forwards to one abstract
 * member, or loops over one, and adds no logic of its own.
 */
package tv.arte.plus7.core.tracking.airship

import app.program2.ProgramInfo
import tab.TabInfo
import android.app.Application

/**
 * Push and engagement tracking (Airship): tags, tag groups, attributes and custom events of the
 * channel and of the named contact. The names below are the ones sent to Airship.
 * Some callers use other names for the same calls; those are the default members at the end.
 */
interface AirshipSDK : tv.arte.plus7.service.gcm.AirshipSDK {

    /**
     * Custom event names. value returns eventName itself, so either can be read:
     * WATCHED_LIVE.value and WATCHED_LIVE.eventName are both "watched_live".
     */
    enum class Event(val eventName: String) {
        ENABLED_TAB_EVENT("enabled_tab"),
        ADDED_VIDEO_TO_FAVORITES("added_video_to_favorites"),
        COMPLETED_VIDEO("completed_video"),
        WATCHED_VIDEO("watched_video"),
        WATCHED_LIVE("watched_live"),
        DOWNLOADED_VIDEO("downloaded_video"),
        OPENED_TV_GUIDE("opened_tv_guide");

        val value: String get() = eventName
    }

    /**
     * Property names, where value mirrors propertyName in the same way Event.value mirrors
     * eventName.
     */
    enum class Property(val propertyName: String) {
        LANGUAGE("language"),
        TAB_INDEX("tab_index"),
        TAB_NAME("tab_name"),
        VIDEO_ID("video_id"),
        VIDEO_TITLE("video_title"),
        VIDEO_CATEGORY("video_category"),
        VIDEO_SUBCATEGORY("video_subcategory"),
        VIDEO_RIGHTS_START("video_rights_start"),
        VIDEO_RIGHTS_END("video_rights_end"),
        GENRE("genre"),
        OPENED_TV_GUIDE_DAY("opened_tv_guide_day");

        val value: String get() = propertyName
    }

    enum class Tag(val tagName: String) {
        IS_AUTHENTICATED("is_authenticated"),
        FAVORITES_USED("favorites_used"),
        SUBSCRIPTIONS_USED("subscriptions_used"),
        OFFLINE_MODE_USED("offline_mode_used"),
        CASTING_USED("casting_used"),
        AGE_VERIFIED("age_verified"),
        TARGETING_COOKIES_ENABLED("targeting_cookies_enabled"),
    }

    enum class TagGroup(val groupName: String) {
        USER_FAVORITES("user_favorites"),
        USER_SUBSCRIPTIONS("user_subscriptions"),
        WATCHED_RECENTLY("watched_recently"),
        ASSOCIATED_COLLECTIONS("associated_collections"),
        ENTITY("entity"),
    }

    enum class Attribute(val attributeName: String) {
        COUNTRY_CODE("country_code"),
        IS_OPT_IN_PUSH("is_opt_in_push"),
        DEVICE_CLASS("device_class"),
    }

    enum class ABGroupTags(val groupTag: String) {
        A("ab_group_a"),
        B("ab_group_b"),
    }

    /** One tag per geolocation zone; a constant's name is the zone code the location service sends. */
    enum class GeoLocationTag(val geoTag: String) {
        DE_FR("geo_de_fr"),
        EUR_DE_FR("geo_eur_de_fr"),
        SAT("geo_sat"),
        ALL("geo_all");

        val zoneCode: String get() = geoTag
    }

    fun isInitialized(): Boolean

    fun isEnabled(): Boolean

    fun initialize(application: Application)

    fun trackEnabledTab(language: String, tab: TabInfo)

    /** Overrides Airship's locale with a two-letter language; returns false for anything else. */
    fun applyLocaleOverride(language: String): Boolean

    fun setAuthenticated(authenticated: Boolean)

    /**
     * This takes a plain List, while setUserFavorites below requires an ArrayList, so a caller
     * holding a List must convert it before using that one.
     */
    fun setFavorites(programIds: List<String>)

    fun addFavorite(programId: String)

    fun removeFavorite(programId: String)

    /**
     * videoId may be null, but both rights strings are required. added carries the direction of
     * the change in one call instead of two methods.
     */
    fun onVideoFavorited(videoId: String?, rightsStart: String, rightsEnd: String, added: Boolean)

    fun setCountryCode(countryCode: String)

    fun setUserFavorites(list: ArrayList<String>)

    fun addWatchedRecently(programId: String)

    fun resetWatchedRecently()

    fun setEntityTags(entities: List<String>)

    fun setAbGroup(abGroup: String?)

    fun setGeoLocationTags(zoneCodes: List<String>)

    fun onVideoCompleted(programInfo: ProgramInfo.Titled, collectionIds: Set<String>)

    fun onVideoWatched(program: ProgramInfo)

    fun onVideoDownloaded(videoId: String?)

    fun onCastingUsed()

    fun setAgeVerified(verified: Boolean)

    fun setUserId(userId: String?)

    // The names some callers use for the calls above.
    fun addFavourite(programId: String) = addFavorite(programId)
    fun addTag(programId: String) = addFavorite(programId)
    fun removeFavourite(programId: String) = removeFavorite(programId)
    fun removeTag(programId: String) = removeFavorite(programId)
    /**
     * Calls removeFavorite once per id, in list order. An empty list makes no call, and a repeated
     * id is passed on twice.
     */
    fun removeFavouriteTags(programIds: List<String>) = programIds.forEach { removeFavorite(it) }
    /**
     * setSignedIn, setNamedUser, updateUserId and setTags each hand their argument on unchanged.
     * setTags goes to setEntityTags.
     */
    fun setSignedIn(signedIn: Boolean) = setAuthenticated(signedIn)
    fun setNamedUser(userId: String?) = setUserId(userId)
    fun updateUserId(userId: String?) = setUserId(userId)
    fun setTags(entities: List<String>) = setEntityTags(entities)
    /**
     * The block body drops the Boolean that applyLocaleOverride returns, so callers of setLanguage
     * and updateLanguage cannot tell a rejected language from an accepted one.
     */
    fun setLanguage(language: String) { applyLocaleOverride(language) }
    fun updateLanguage(language: String) { applyLocaleOverride(language) }
    fun trackDownload(videoId: String?) = onVideoDownloaded(videoId)
    /**
     * All three of these names end in the same single resetWatchedRecently call.
     */
    fun onHistoryDeleted() = resetWatchedRecently()
    fun clearLastViewed() = resetWatchedRecently()
    fun removeLastViewedTag() = resetWatchedRecently()
}
