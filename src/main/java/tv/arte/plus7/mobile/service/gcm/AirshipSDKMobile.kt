/*
 * Connects the app's AirshipSDK interface to the Airship library: it turns the user's tracking
 * consent into Airship privacy features, then reports user actions as custom events, tags, tag
 * groups and contact attributes. initialize must run first: it starts watching the privacy
 * preferences, applies the batch-tracking consent through setAirshipEnabled, forwards the
 * notification switch and writes the push opt-in and device-class attributes. Apart from
 * applyLocaleOverride and setUserId, each reporting method returns at once while airshipEnabled is
 * false, so calls made before consent or after it is withdrawn are dropped, not queued. Each tag
 * change builds a new editor and finishes it in the same call.
 */
package tv.arte.plus7.mobile.service.gcm

import com.urbanairship.analytics.CustomEvent

import com.urbanairship.channel.TagGroupsEditor

import com.urbanairship.UALog
import com.urbanairship.UAirship
import com.urbanairship.channel.Q_2
import com.urbanairship.channel.S_2
import com.urbanairship.channel.T_2
import com.urbanairship.channel.m_2
import com.urbanairship.channel.o_2
import com.urbanairship.channel.AttributeEditor
import com.urbanairship.contacts.ContactOperation
import com.urbanairship.contacts.M_2
import com.urbanairship.contacts.k_2
import com.urbanairship.contacts.n_2
import com.urbanairship.json.JsonValue
import com.urbanairship.util.UAStringUtil

import android.app.Application
import java.util.Locale


import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.program2.ProgramInfo
import tab.TabInfo
import tv.arte.plus7.core.preferences.ClubPreferences
import tv.arte.plus7.core.preferences.privacy.PrivacyPreferences
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.ui.util.ArteUtils
import tv.arte.plus7.mobile.R

/**
 * Takes consent and stored flags from the privacy preferences and the club user id from the club
 * preferences; the application scope supplies the context for the preference observation.
 */
class AirshipSDKMobile(
    internal val privacyPreferences: PrivacyPreferences,
    private val arteClubPreferences: ClubPreferences,
    private val applicationScope: CoroutineScope
) : AirshipSDK {
    /**
     * Set once by initialize and never reset; only isInitialized reads it, while the reporting
     * methods check airshipEnabled instead.
     */
    private var initialized = false

    /**
     * Gate for the reporting calls; only setAirshipEnabled writes it, so it stays false until
     * consent is passed in.
     */
    private var airshipEnabled = false

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    override fun isInitialized(): Boolean = initialized

    override fun isEnabled(): Boolean = airshipEnabled

    override fun initialize(application: Application) {
        // observe the tracking preferences asynchronously
        observePrivacyPreferences(CoroutineScope(applicationScope.coroutineContext + ioDispatcher))

        // Set before consent is applied, so isInitialized is true even when tracking stays
        // disabled.
        initialized = true

        // Must come before the attribute writes below, because setIsPushOnAttribute and
        // setIsTabletAttribute return early while airshipEnabled is false.
        setAirshipEnabled(privacyPreferences.isBatchTrackingAllowed())
        // Forwarded on every launch whatever the tracking consent; a missing stored value counts
        // as allowed.
        UAirship.g().g.setUserNotificationsEnabled(
                privacyPreferences.preferences.getBoolean(
                    "gcm.RECEIVING_ALLOWED",
                    true
                )
            )
        // Version name stored after the last opt-in sync; the fallback is what gets compared when
        // nothing has been stored yet.
        val lastSeenVersion = privacyPreferences.preferences.sharedPreferences.getString("tracking.AIRSHIP_OPTIN_VERSION", "foo")
        if (privacyPreferences.buildConfigValues.versionName != lastSeenVersion) {
            // Sync the push opt-in attribute only when the app version changes.
            val isOptinPush = privacyPreferences.preferences.getBoolean("gcm.RECEIVING_ALLOWED", true)
            // With tracking disabled this write is skipped, yet the version is still saved below,
            // so the attribute is next synced only after another version change.
            setIsPushOnAttribute(isOptinPush)

            // Save the app version so this is not repeated on every launch
            privacyPreferences.preferences.putString(
                "tracking.AIRSHIP_OPTIN_VERSION",
                privacyPreferences.buildConfigValues.versionName
            )
        }

        // The device class comes from the isTablet boolean resource, so it follows whichever
        // resource qualifier matches the current configuration.
        setIsTabletAttribute(application.resources.getBoolean(R.bool.isTablet))
    }

    override fun trackEnabledTab(language: String, tab: TabInfo) {
        if (!airshipEnabled) return

        // Sends one custom event with the language, the tab index and the tab name.
        val builder = CustomEvent.Builder(AirshipSDK.Event.ENABLED_TAB_EVENT.eventName)
        builder.addProperty(AirshipSDK.Property.LANGUAGE.propertyName, language)
        builder.g.put(AirshipSDK.Property.TAB_INDEX.propertyName, JsonValue.wrap(tab.index))
        builder.addProperty(AirshipSDK.Property.TAB_NAME.propertyName, tab.name)
        CustomEvent(builder).track()
    }

    override fun applyLocaleOverride(language: String): Boolean {
        // Only two-character codes pass; for example "fr" is applied, while "fra" or "fr-FR"
        // return false without touching Airship.
        if (language.length != 2) return false

        val airship = UAirship.g()
        // A Locale built from a language alone has an empty country and variant, so both of those
        // overrides are written as empty strings.
        val locale = Locale(language)
        val localeManager = airship.n
        // Locking the localeManager object makes the three writes and the listener calls one step
        // for any other code that synchronizes on that same object.
        synchronized(localeManager) {
            val previousLocale = localeManager.locale
            localeManager.d.put("com.urbanairship.LOCALE_OVERRIDE_COUNTRY", locale.country)
            localeManager.d.put("com.urbanairship.LOCALE_OVERRIDE_LANGUAGE", locale.language)
            localeManager.d.put("com.urbanairship.LOCALE_OVERRIDE_VARIANT", locale.variant)
            // notify the locale listeners only if the effective locale changed
            if (previousLocale !== localeManager.locale) {
                val currentLocale = localeManager.locale
                for (listener in localeManager.c) {
                    listener.onLocaleChanged(currentLocale)
                }
            }
        }
        // Returns true once the override is written, whether or not any listener ran.
        return true
    }

    override fun setAuthenticated(authenticated: Boolean) {
        if (!airshipEnabled) return

        // Both branches build their editor the same way and differ only in passing the
        // IS_AUTHENTICATED tag name to a or to c before b.
        if (authenticated) {
            val tagEditor: Q_2 = o_2(UAirship.g().h)
            tagEditor.a(AirshipSDK.Tag.IS_AUTHENTICATED.tagName)
            tagEditor.b()
        } else {
            val tagEditor: Q_2 = o_2(UAirship.g().h)
            tagEditor.c(AirshipSDK.Tag.IS_AUTHENTICATED.tagName)
            tagEditor.b()
        }
    }

    override fun setFavorites(programIds: List<String>) {
        if (!airshipEnabled) return

        val editor: TagGroupsEditor = n_2(UAirship.g().p)
        // The whole list goes in as one S_2 entry keyed by the USER_FAVORITES group; toSet
        // collapses duplicates, so ["x", "x", "y"] is sent as {x, y}.
        editor.a.add(S_2(null, null, mapOf(AirshipSDK.TagGroup.USER_FAVORITES.groupName to T_2.b(programIds.toSet()))))
        editor.e()
    }

    override fun addFavorite(programId: String) {
        if (!airshipEnabled) return

        val editor: TagGroupsEditor = n_2(UAirship.g().p)
        editor.b(AirshipSDK.TagGroup.USER_FAVORITES.groupName, setOf(programId))
        editor.e()
        // After the group change, a second editor receives the FAVORITES_USED tag; removeFavorite
        // does nothing to that tag.
        if (airshipEnabled) {
            val tagEditor: Q_2 = o_2(UAirship.g().h)
            tagEditor.a(AirshipSDK.Tag.FAVORITES_USED.tagName)
            tagEditor.b()
        }
    }

    override fun removeFavorite(programId: String) {
        if (!airshipEnabled) return

        val editor: TagGroupsEditor = n_2(UAirship.g().p)
        // Mirrors addFavorite for a single id but calls g instead of b.
        editor.g(AirshipSDK.TagGroup.USER_FAVORITES.groupName, setOf(programId))
        editor.e()
    }

    override fun onVideoFavorited(
        videoId: String?,
        rightsStart: String,
        rightsEnd: String,
        added: Boolean
    ) {
        // A null videoId ends the call before any event is built.
        if (!airshipEnabled || videoId == null) return

        // Only the added branch carries the rights window; the other branch sends the video id
        // alone.
        if (added) {
            val builder = CustomEvent.Builder(AirshipSDK.Event.ADDED_VIDEO_TO_FAVORITES.eventName)
            builder.addProperty(AirshipSDK.Property.VIDEO_ID.propertyName, videoId)
            builder.addProperty(AirshipSDK.Property.VIDEO_RIGHTS_END.propertyName, rightsEnd)
            builder.addProperty(AirshipSDK.Property.VIDEO_RIGHTS_START.propertyName, rightsStart)
            CustomEvent(builder).track()
        } else {
            val builder = CustomEvent.Builder(AirshipSDK.Event.ADDED_VIDEO_TO_FAVORITES.eventName)
            builder.addProperty(AirshipSDK.Property.VIDEO_ID.propertyName, videoId)
            CustomEvent(builder).track()
        }
    }

    override fun setCountryCode(countryCode: String) {
        if (!airshipEnabled) return

        val contact = UAirship.g().p
        val attributeEditor: AttributeEditor = k_2(contact, contact.i_3)
        // The code is passed to setAttribute as given, with no format check, so an empty string
        // goes through unchanged.
        attributeEditor.setAttribute(AirshipSDK.Attribute.COUNTRY_CODE.attributeName, countryCode)
        attributeEditor.apply()
    }

    override fun setUserFavorites(list: ArrayList<String>) {
        if (!airshipEnabled) return

        val editor: TagGroupsEditor = n_2(UAirship.g().p)
        // Builds the same single-entry change as setFavorites, taking an ArrayList instead of a
        // List.
        editor.a.add(S_2(null, null, mapOf(AirshipSDK.TagGroup.USER_FAVORITES.groupName to T_2.b(list.toSet()))))
        editor.e()
    }

    override fun addWatchedRecently(programId: String) {
        if (!airshipEnabled) return

        val editor: TagGroupsEditor = n_2(UAirship.g().p)
        editor.b(AirshipSDK.TagGroup.WATCHED_RECENTLY.groupName, setOf(programId))
        editor.e()
    }

    override fun resetWatchedRecently() {
        if (!airshipEnabled) return

        val editor: TagGroupsEditor = n_2(UAirship.g().p)
        // replace the tag group with an empty set of tags
        val tags: Set<String>? = emptySet()
        // Trimming turns a group name made only of spaces into an empty string, which is logged as
        // an error below and never written.
        val groupId = AirshipSDK.TagGroup.WATCHED_RECENTLY.groupName.trim()
        if (UAStringUtil.isEmpty(groupId)) {
            UALog.e("The tag group ID string cannot be null.")
        } else {
            // tags is always the empty set here, so the null branch is never taken.
            val normalizedTags = if (tags == null) HashSet<String>() else T_2.b(tags)
            val mutations = editor.a
            val tagsByGroup = HashMap<String, Set<String>>()
            // A new HashSet copy is stored so the map entry does not share the normalized set.
            tagsByGroup[groupId] = HashSet(normalizedTags)
            mutations.add(S_2(null, null, tagsByGroup))
        }
        // Called even when the group name was rejected; in that case nothing was added for the
        // group.
        editor.e()
    }

    override fun setEntityTags(entities: List<String>) {
        // An empty list returns early, so a call with no entities leaves the ENTITY group as it
        // was.
        if (!airshipEnabled || entities.isEmpty()) return

        val group = AirshipSDK.TagGroup.ENTITY
        // Two editors run in order: the first passes the set to g, the second passes the same set
        // to b, each finished with e.
        val removeEditor: TagGroupsEditor = m_2(UAirship.g().h)
        removeEditor.g(group.groupName, entities.toSet())
        removeEditor.e()
        val addEditor: TagGroupsEditor = m_2(UAirship.g().h)
        addEditor.b(group.groupName, entities.toSet())
        addEditor.e()
    }

    override fun setAbGroup(abGroup: String?) {
        if (!airshipEnabled) return

        // Only the exact strings "A" and "B" act; null, lowercase "a" or any other value changes
        // nothing. Each branch passes one group's tag to a and the other's to c in a single
        // editor.
        when (abGroup) {
            "A" -> {
                val tagEditor: Q_2 = o_2(UAirship.g().h)
                tagEditor.a(AirshipSDK.ABGroupTags.A.groupTag)
                tagEditor.c(AirshipSDK.ABGroupTags.B.groupTag)
                tagEditor.b()
            }
            "B" -> {
                val tagEditor: Q_2 = o_2(UAirship.g().h)
                tagEditor.a(AirshipSDK.ABGroupTags.B.groupTag)
                tagEditor.c(AirshipSDK.ABGroupTags.A.groupTag)
                tagEditor.b()
            }
        }
    }

    override fun setGeoLocationTags(zoneCodes: List<String>) {
        if (!airshipEnabled) return

        // Matches zoneCodes against each enum constant's name, not its geoTag, case-sensitively:
        // with zoneCodes ["X"], entry X's geoTag goes to a and every other entry's geoTag to c,
        // one editor per entry.
        AirshipSDK.GeoLocationTag.entries.forEach { tag ->
            if (zoneCodes.contains(tag.name)) {
                val tagEditor: Q_2 = o_2(UAirship.g().h)
                tagEditor.a(tag.geoTag)
                tagEditor.b()
            } else {
                val tagEditor: Q_2 = o_2(UAirship.g().h)
                tagEditor.c(tag.geoTag)
                tagEditor.b()
            }
        }
    }

    override fun onVideoCompleted(programInfo: ProgramInfo.Titled, collectionIds: Set<String>) {
        if (!airshipEnabled) return

        // Only back-to-back repeats are dropped: completing A, A, B, A reports A, B, A.
        if (lastVideoId == programInfo.programId) return
        lastVideoId = programInfo.programId

        val videoId = programInfo.programId
        val builder = CustomEvent.Builder(AirshipSDK.Event.COMPLETED_VIDEO.eventName)
        builder.addProperty(AirshipSDK.Property.VIDEO_ID.propertyName, videoId)
        builder.addProperty(AirshipSDK.Property.VIDEO_TITLE.propertyName, programInfo.programTitle)
        builder.addProperty(AirshipSDK.Property.VIDEO_CATEGORY.propertyName, programInfo.title)
        builder.addProperty(AirshipSDK.Property.VIDEO_SUBCATEGORY.propertyName, programInfo.subtitle)
        builder.addProperty(AirshipSDK.Property.GENRE.propertyName, programInfo.imageUrl)
        CustomEvent(builder).track()

        // An empty set becomes null so no editor is built; a non-empty set is passed on unchanged.
        val ids = collectionIds.ifEmpty { null }
        ids?.let {
            val editor: TagGroupsEditor = n_2(UAirship.g().p)
            editor.b(AirshipSDK.TagGroup.ASSOCIATED_COLLECTIONS.groupName, ids)
            editor.e()
        }
    }

    override fun onVideoWatched(program: ProgramInfo) {
        if (!airshipEnabled) return

        // Titled programs give WATCHED_VIDEO with the title and extraInfo; any other ProgramInfo
        // gives WATCHED_LIVE.
        val builder = if (program is ProgramInfo.Titled) {
            CustomEvent.Builder(AirshipSDK.Event.WATCHED_VIDEO.eventName).also {
                it.addProperty(AirshipSDK.Property.VIDEO_TITLE.propertyName, program.programTitle)
                it.addProperty(AirshipSDK.Property.VIDEO_RIGHTS_END.propertyName, program.extraInfo)
            }
        } else {
            CustomEvent.Builder(AirshipSDK.Event.WATCHED_LIVE.eventName)
        }
        // Added after the branch so both event kinds carry the id, title, subtitle and imageUrl
        // properties.
        builder.addProperty(AirshipSDK.Property.VIDEO_ID.propertyName, program.programId)
        builder.addProperty(AirshipSDK.Property.VIDEO_CATEGORY.propertyName, program.title)
        builder.addProperty(AirshipSDK.Property.VIDEO_SUBCATEGORY.propertyName, program.subtitle)
        builder.addProperty(AirshipSDK.Property.GENRE.propertyName, program.imageUrl)
        CustomEvent(builder).track()
    }

    override fun onVideoDownloaded(videoId: String?) {
        if (!airshipEnabled || videoId == null) return

        if (airshipEnabled) {
            // The OFFLINE_MODE_USED tag change is sent before the DOWNLOADED_VIDEO event; a null
            // id skips both.
            val tagEditor: Q_2 = o_2(UAirship.g().h)
            tagEditor.a(AirshipSDK.Tag.OFFLINE_MODE_USED.tagName)
            tagEditor.b()
        }
        val builder = CustomEvent.Builder(AirshipSDK.Event.DOWNLOADED_VIDEO.eventName)
        builder.addProperty(AirshipSDK.Property.VIDEO_ID.propertyName, videoId)
        CustomEvent(builder).track()
    }

    override fun onCastingUsed() {
        if (!airshipEnabled) return

        val tagEditor: Q_2 = o_2(UAirship.g().h)
        tagEditor.a(AirshipSDK.Tag.CASTING_USED.tagName)
        tagEditor.b()
    }

    override fun setAgeVerified(verified: Boolean) {
        if (!airshipEnabled) return

        // Unlike setAuthenticated, one editor serves both outcomes and b is called once after the
        // branch.
        val tagEditor: Q_2 = o_2(UAirship.g().h)
        if (verified) {
            tagEditor.a(AirshipSDK.Tag.AGE_VERIFIED.tagName)
        } else {
            tagEditor.c(AirshipSDK.Tag.AGE_VERIFIED.tagName)
        }
        tagEditor.b()
    }

    /**
     * Held only in memory, so the repeat check in onVideoCompleted starts afresh with each
     * instance; setAirshipEnabled does not clear it.
     */
    private var lastVideoId: String? = null

    /**
     * Disabling only switches the features to NONE; it leaves the tags, attributes and contact
     * identity already sent as they are.
     */
    fun setAirshipEnabled(allowed: Boolean) {
        airshipEnabled = allowed
        if (allowed) {
            val allFeatures = com.urbanairship.PrivacyManager.Feature.ALL
            // Skips the setter when the enabled features already equal ALL.
            if (UAirship.g().o.enabledFeatures != allFeatures) {
                UAirship.g().o.setEnabledFeatures(allFeatures)
            }

            // A missing club.user_id yields null, which takes the else branch of setUserId.
            setUserId(arteClubPreferences.preferences.getString("club.user_id", null))

            val tagEditor: Q_2 = o_2(UAirship.g().h)
            tagEditor.a(AirshipSDK.Tag.TARGETING_COOKIES_ENABLED.tagName)
            tagEditor.b()
        } else {
            UAirship.g().o.setEnabledFeatures(com.urbanairship.PrivacyManager.Feature.NONE)
        }
    }

    /**
     * Not gated by airshipEnabled, so it also runs while tracking is off. A non-null id goes to
     * identify; null takes the branch guarded by M_2.a, which either logs or passes
     * ContactOperation.i.c on.
     */
    override fun setUserId(userId: String?) {
        logging.AppLogger.d("userId = %s", userId)
        if (userId != null) {
            UAirship.g().p.identify(userId)
        } else {
            val contact = UAirship.g().p
            if (!M_2.a(contact.f)) {
                UALog.d(null, com.urbanairship.contacts.g_2())
            } else {
                contact.j.e(ContactOperation.i.c)
            }
        }
    }

    /**
     * Called only from initialize on a version change; the flag is stored as the string "true" or
     * "false".
     */
    private fun setIsPushOnAttribute(isPushOn: Boolean) {
        if (!airshipEnabled) return

        val contact = UAirship.g().p
        val attributeEditor: AttributeEditor = k_2(contact, contact.i_3)
        attributeEditor.setAttribute(AirshipSDK.Attribute.IS_OPT_IN_PUSH.attributeName, isPushOn.toString())
        attributeEditor.apply()
    }

    private fun setIsTabletAttribute(isTablet: Boolean) {
        // The label is computed before the consent check, but nothing is written while tracking is
        // off.
        val deviceClass = (if (isTablet) ArteUtils.Device.TABLET else ArteUtils.Device.PHONE).label
        if (!airshipEnabled) return

        val contact = UAirship.g().p
        val attributeEditor: AttributeEditor = k_2(contact, contact.i_3)
        attributeEditor.setAttribute(
            AirshipSDK.Attribute.DEVICE_CLASS.attributeName,
            deviceClass
        )
        attributeEditor.apply()
    }
}
