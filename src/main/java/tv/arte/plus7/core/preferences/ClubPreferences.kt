/*
 * Maps the club user's profile to "club."-prefixed keys in ArtePreferences. setAddress and
 * setAvatar write these keys, getClubUser reads them back into one ArteClubUser, and clearClubUser
 * wipes them. Every write is its own apply, so observers of any of these keys see one change per
 * key.
 */
package tv.arte.plus7.core.preferences

import tv.arte.plus7.core.model.common.ArteClubUser
import tv.arte.plus7.core.model.presentation.RequestParamValues

class ClubPreferences(val preferences: ArtePreferences) {
    /**
     * Absent keys come back as null fields. The login provider is not taken from these keys, and
     * the avatar keys written by setAvatar are not read here.
     */
    fun getClubUser(): ArteClubUser {
        return ArteClubUser(
            userUid = preferences.getString("club.user_uid", null),
            loginProvider = ArteClubUser.getLoginProviderFrom(),
            firstName = preferences.getString("club.user_first_name", null),
            lastName = preferences.getString("club.user_last_name", null),
            email = preferences.getString("club.e-mail", null),
            photoUrl = preferences.getString("club.photo_large_url", null),
            street = preferences.getString("club.user_street", null),
            postalCode = preferences.getString("club.user_postalCode", null),
            city = preferences.getString("club.user_city", null),
            country = preferences.getString("club.user_country", null),
            phoneNumber = preferences.getString("club.user_telephone", null),
            birthDay = preferences.getString("club.user_birthDay", null),
            birthMonth = preferences.getString("club.user_birthMonth", null),
            birthYear = preferences.getString("club.user_birthYear", null)
        )
    }

    /**
     * Removes more keys than getClubUser reads, including the ids, the password and both photo
     * keys.
     */
    fun clearClubUser() {
        with(preferences) {
            remove2("club.user_uid")
            remove2("club.user_id")
            remove2("club.user_uid_hashed")
            remove2("club.user_first_name")
            remove2("club.user_last_name")
            remove2("club.e-mail")
            remove2("club.photo_url")
            remove2("club.photo_large_url")
            remove2("club.user_password")
            remove2("club.user_street")
            remove2("club.user_postalCode")
            remove2("club.user_city")
            remove2("club.user_country")
            remove2("club.user_telephone")
            remove2("club.user_birthDay")
            remove2("club.user_birthMonth")
            remove2("club.user_birthYear")
            // The two registration flags are written as false rather than removed, so afterwards
            // they read false whatever default a reader passes.
            putBoolean2("club.valid_registration", false)
            putBoolean2("club.anonymous_registration", false)
            remove2("club.current_avatar_id")
            remove2("club.avatar_thumbnail")
            remove2("club.avatar_large")
        }
    }

    /**
     * Writes the three avatar keys that clearClubUser removes.
     */
    fun setAvatar(currentAvatarId: String, avatarThumbnail: String, avatarLarge: String) {
        with(preferences) {
            putString2("club.current_avatar_id", currentAvatarId)
            putString2("club.avatar_thumbnail", avatarThumbnail)
            putString2("club.avatar_large", avatarLarge)
        }
    }

    /**
     * Each argument goes to the key getClubUser reads for that field, so a following getClubUser
     * returns exactly these values.
     */
    fun setAddress(
        postalCode: String,
        street: String,
        city: String,
        country: String,
        telephone: String,
        birthDay: String,
        birthMonth: String,
        birthYear: String
    ) {
        with(preferences) {
            putString2("club.user_postalCode", postalCode)
            putString2("club.user_street", street)
            putString2("club.user_city", city)
            putString2("club.user_country", country)
            putString2("club.user_telephone", telephone)
            putString2("club.user_birthDay", birthDay)
            putString2("club.user_birthMonth", birthMonth)
            putString2("club.user_birthYear", birthYear)
        }
    }

    companion object {
        private val languages = RequestParamValues.Lang.entries
    }
}
