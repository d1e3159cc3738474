/*
 * Keeps the SSO login in the Android account store and copies the user profile into app
 * preferences and the Airship SDK. saveTokens creates either an account named by the e-mail
 * address or one named as the anonymous session. It stores the tokens on that account and a
 * SHA-256 hash of the uid, falling back to the access token, and calls saveUserProfile for a real
 * user. findAccount and getAccessToken read the store back and prefer the e-mail account. The
 * token is kept in cachedAuthToken once a lookup returns a non-empty value.
 */
package tv.arte.plus7.core.data.repository.ssoaccount

import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Base64
import app.playback3.Playable
import avatar.toAvatarImage
import app.settings2.BuildConfigValues
import logging.AppLogger
import java.security.MessageDigest
import tv.arte.plus7.R
import tv.arte.plus7.core.data.domain.model.myarte.AvatarSizes
import tv.arte.plus7.core.model.sso.SSOTokenContainer
import tv.arte.plus7.core.model.sso.SSOUser
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.tracking.crash.CrashHandler

@SuppressLint("MissingPermission")
class SsoAccountManager(
    context: Context,
    val accountManager: AccountManager,
    private val preferenceFactory: PreferenceFactory,
    private val airshipSDK: AirshipSDK,
    val buildConfigValues: BuildConfigValues
) {

    init {
        // Throws ClassCastException unless the application is a Playable.
        context.applicationContext as Playable
    }

    /**
     * Read once at construction; saveUserProfile uses it to pick the LARGE or MEDIUM avatar size.
     */
    private val largeAvatars = context.applicationContext.resources.getBoolean(R.bool.large_avatars)
    /**
     * A null or empty value makes the next getAccessToken call query the account store again.
     */
    var cachedAuthToken: String? = null

    fun saveTokens(ssoUser: SSOUser?, tokenContainer: SSOTokenContainer): Boolean {
        val accessToken = tokenContainer.accessToken
        val refreshToken = tokenContainer.refreshToken
        // An anonymous session needs only an access token, while a user session also needs a
        // refresh token; for example, a user with refresh token "" makes this return false.
        if (accessToken.isNullOrEmpty() || (ssoUser != null && refreshToken.isNullOrEmpty())) {
            return false
        }

        val email = ssoUser?.email
        val uid = ssoUser?.uid
        val expiresIn = tokenContainer.expiresIn
        val refreshExpiresIn = tokenContainer.refreshExpiresIn

        val tokenType = if (ssoUser != null) {
            // The e-mail must be present; listOfNotNull drops nulls first, so for the other fields
            // only empty strings fail here, and a null field passes.
            val validArguments = email != null &&
                listOfNotNull(email, uid, expiresIn, refreshExpiresIn).all { !it.isNullOrEmpty() }
            if (!validArguments) return false
            "arte_oauth_token_type_full_access"
        } else {
            "arte_oauth_token_type_anonymous_access"
        }

        // The account name decides later lookups: a name containing "@" is the logged-in user, and
        // the fixed anonymous name is the fallback session.
        val account = Account(email ?: "ARTE anonymous session", buildConfigValues.accountType)
        try {
            // Only a thrown exception stops the save here; the returned boolean is not read, so an
            // account that already exists still gets its auth data written below.
            accountManager.addAccountExplicitly(account, null, null)
        } catch (exception: Exception) {
            val errorMessage = "Error while trying to add account. Anonymous: ${email == null}"
            AppLogger.logger.e(exception, errorMessage)
            CrashHandler.recordException(exception, errorMessage)
            return false
        }

        // The access token is stored under tokenType, the same type string getAccessToken requests
        // for this kind of account name.
        saveAuthData(account, accessToken, tokenType, expiresIn, refreshToken, refreshExpiresIn)

        // hash uid
        val hashedUid =
            uid ?: accessToken // if uid is null, we're trying to at least not have an empty uid
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(hashedUid.toByteArray())
        // Base64.DEFAULT wraps lines and ends the output with a newline, so the 32-byte digest
        // becomes 44 characters plus that newline.
        val hashedUidString = Base64.encodeToString(hash, Base64.DEFAULT)
        AppLogger.logger.d("Hashed userId hashed to $hashedUidString")
        preferenceFactory.artePreferences.putString2("club.user_uid_hashed", hashedUidString)
        // The anonymous flag is true exactly when no user was given, and only a real user's
        // profile is saved.
        if (ssoUser != null) {
            preferenceFactory.artePreferences.putBoolean2("club.anonymous_registration", false)
            saveUserProfile(ssoUser)
        } else {
            preferenceFactory.artePreferences.putBoolean2("club.anonymous_registration", true)
        }

        return true
    }

    // Returns the logged-in account; with withToken the anonymous session is the fallback
    fun findAccount(withToken: Boolean): Account? {
        val existingAccounts = accountManager.getAccountsByType(buildConfigValues.accountType)

        // The first account whose name contains "@" wins. With accounts [anonymous, a@b], the
        // result is a@b whatever withToken is; with only the anonymous one, it is null unless
        // withToken is true.
        return existingAccounts.find { it.name.contains("@") }
            ?: if (withToken) {
                existingAccounts.find { account ->
                    account.name.contains("ARTE anonymous session") }
            } else {
                null
            }
    }

    fun getAccessToken(): String? {
        // A null or empty cache triggers a lookup, and the result is stored even when it is null,
        // so a failed lookup is retried on the next call.
        return if (cachedAuthToken.isNullOrEmpty()) {
            cachedAuthToken = findAccount(withToken = true)?.let { account: Account ->
                when {
                    // The account name selects the token type that saveTokens stored the token
                    // under; any other name yields null.
                    account.name.contains("@") -> fetchAuthBundle(account, "arte_oauth_token_type_full_access")
                    account.name.contains("ARTE anonymous session") ->
                        fetchAuthBundle(account, "arte_oauth_token_type_anonymous_access")
                    else -> null
                }?.getString(AccountManager.KEY_AUTHTOKEN)
            }

            cachedAuthToken
        } else {
            cachedAuthToken
        }
    }

    private fun fetchAuthBundle(account: Account, authTokenType: String): Bundle? {
        return try {
            // Called with notifyAuthFailure false and no callback, so it returns a future. The
            // loop spins on isDone on the calling thread before result is read.
            accountManager.getAuthToken(account, authTokenType, null,
                false, null, null).run {
                    while (!isDone) {
                        // Blocks until the request has completed
                    }

                    result
            }
        } catch (e: Exception) {
            // Any exception from reading the result, such as a failed or cancelled request, is
            // logged and becomes a null bundle.
            CrashHandler.logException(e)
            null
        }
    }

    fun saveAgeVerification(
        token: String?,
        date: String?,
        overSixteen: Boolean,
        overEighteen: Boolean
    ) {
        AppLogger.logger.d("SSO saving age verification token")
        // Airship gets the flag from whether the token is non-blank, even when no account exists
        // to store the data.
        airshipSDK.setAgeVerified(!token.isNullOrBlank())
        // Only an e-mail-named account receives the age data; with withToken false, the anonymous
        // session is never chosen.
        findAccount(withToken = false)?.also { existingAccount ->
            accountManager.setUserData(
                existingAccount,
                "AGE_VERIFICATION_TOKEN",
                token
            )
            accountManager.setUserData(
                existingAccount,
                "AGE_VERIFICATION_DATE",
                date)
            // Account user data holds only strings, so the flags are stored as "1" or "0".
            accountManager.setUserData(
                existingAccount, "AGE_VERIFICATION_OVER_SIXTEEN",
                if (overSixteen) {
                    "1"
                } else {
                    "0"
                }
            )
            accountManager.setUserData(
                existingAccount, "AGE_VERIFICATION_OVER_EIGHTEEN",
                if (overEighteen) {
                    "1"
                } else {
                    "0"
                }
            )
        }
    }

    fun saveAuthData(
        account: Account,
        accessToken: String?,
        tokenType: String?,
        expiresIn: String?,
        refreshToken: String?,
        refreshExpiresIn: String?
    ) {
        AppLogger.logger.d("SSO saving auth data")
        // Expiry values are stored unchanged as the strings received, next to the refresh token,
        // as user data of the account.
        accountManager.setAuthToken(account, tokenType, accessToken)
        accountManager.setUserData(account, "ACCOUNT_EXPIRY_DATE", expiresIn)
        accountManager.setUserData(account, "ACCOUNT_REFRESH_TOKEN", refreshToken)
        accountManager.setUserData(
            account,
            "ACCOUNT_REFRESH_TOKEN_EXPIRY_DATE",
            refreshExpiresIn
        )
    }

    fun saveUserProfile(user: SSOUser) {
        val uid = user.uid
        val email = user.email
        val userId = user.userId

        // These three identity entries are written only when all three are present; everything
        // below is written regardless, including null names and photo URLs.
        if (uid != null && email != null && userId != null) {
            with(preferenceFactory.artePreferences) {
                putString2("club.user_uid", uid)
                putString2("club.user_id", userId)
                putString2("club.e-mail", email)
            }
        }

        // From saveTokens this runs after the account was added, so findAccount can find the
        // e-mail account to receive the age data.
        saveAgeVerification(user.ageVerificationToken,
            user.ageVerificationDate,
            user.overSixteen, user.overEighteen)

        with(preferenceFactory.artePreferences) {
            val firstName = user.firstName
            val lastName = user.lastName
            putString2("club.user_first_name", firstName)
            putString2("club.user_last_name", lastName)
        }

        val smallAvatarUrl = user.userImages?.thumbnailImage
        val largeAvatarUrl = user.userImages?.largeImage
        with(preferenceFactory.artePreferences) {
            putString2("club.photo_url", smallAvatarUrl)
            putString2("club.photo_large_url", largeAvatarUrl)
        }

        val avatarType = if (largeAvatars) {
            AvatarSizes.LARGE
        } else {
            AvatarSizes.MEDIUM
        }

        // A missing avatar, or one that converts to null, leaves the stored avatar unchanged.
        user.avatar?.toAvatarImage(avatarType)?.also { avatarImage ->
            preferenceFactory.clubPreferences.setAvatar(avatarImage.id,
                avatarImage.thumbnailUrl,
                avatarImage.largeUrl)
        }

        with(user) {
            val (day, month, year) = getBirthdayList()
            val addressZipCode = zipCode
            val street = street
            val city = city
            val country = country
            // Missing address fields and phone number are stored as empty strings, not null.
            preferenceFactory.clubPreferences.setAddress(
                addressZipCode.orEmpty(),
                street.orEmpty(),
                city.orEmpty(),
                country.orEmpty(),
                phoneNumber.orEmpty(),
                day,
                month,
                year
            )
        }

        user.userId.also {
            airshipSDK.setUserId(it)
        }

        // Missing tags or entities become an empty list, so Airship always receives a list.
        user.tags?.entities.orEmpty().also {
            airshipSDK.setEntityTags(it)
        }

        // Set last, after every part of the profile above has been written.
        preferenceFactory.artePreferences.putBoolean2("club.valid_registration", true)
    }
}
