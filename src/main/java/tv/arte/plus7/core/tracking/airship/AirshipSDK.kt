package tv.arte.plus7.core.tracking.airship

import android.app.Application

/** The push and audience SDK: the user facts the app hands to it. */
interface AirshipSDK {
    fun isInitialized(): Boolean
    /** Starts the SDK for the application; it then follows the user's privacy consent. */
    fun initialize(application: Application)
    /** Whether the user's consent currently lets the SDK track and tag. */
    fun isEnabled(): Boolean
    fun setAuthenticated(authenticated: Boolean)
    fun setFavorites(programIds: List<String>)
    fun setCountryCode(countryCode: String)
    fun setUserFavorites(list: ArrayList<String>)
    fun setEntityTags(entities: List<String>)
    fun setAbGroup(abGroup: String?)
    fun setGeoLocationTags(zoneCodes: List<String>)
    fun setAgeVerified(verified: Boolean)
    fun setUserId(userId: String?)
    fun addTag(tag: String)
    fun removeTag(tag: String)
}
