package tv.arte.plus7.core.tracking.airship

/** The push and audience SDK: the user facts the app hands to it. */
interface AirshipSDK {
    fun isInitialized(): Boolean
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
