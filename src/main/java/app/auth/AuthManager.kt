/*
 * Declares login, token exchange, session and user-status queries, logout and listener
 * registration, with AuthListener as the callback that takes a UserStatus. fetchStatus defaults
 * delay to a random whole number from 2 to 15 inclusive, and correlationId to null.
 */
package app.auth

import app.auth2.NewUserStatusEvent
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.sso.SSOTokenContainer

interface AuthManager {
    fun login(str: String?, str2: String?, z: Boolean, z2: Boolean)
    @Throws(InterruptedException::class)
    fun exchangeToken(str: String): Result2<Failure, SSOTokenContainer>
    fun getUserId(): String?
    fun isAuthenticated(): Boolean
    fun getSessionId(): String?
    fun getUserStatus(): UserStatus?
    suspend fun fetchUserStatus(forceLogout: Boolean): NewUserStatusEvent?
    fun fetchStatus(
        status: UserStatus,
        delay: Long = (2..15).random().toLong(),
        correlationId: String? = null
    ): NewUserStatusEvent
    fun logout()
    fun refreshUserStatus(forceLogout: Boolean)
    fun isSsoEnabled(): Boolean
    fun getEmail(): String?
    suspend fun logoutDeleteUserData()
    fun tryRefresh(z: Boolean): Boolean
    fun addListener(authListener: AuthListener, skipCurrentStatus: Boolean)
    fun removeListener(authListener: AuthListener)

    // The names some callers use for the calls above.
    fun isLoggedIn(z: Boolean): Boolean = tryRefresh(z)
    /**
     * This method, isLoggedIn, hasValidUserStatus, canAccess and checkLoggedIn all return
     * tryRefresh's result for the same flag. Changing tryRefresh therefore changes all five,
     * unless an implementation overrides one of them.
     */
    fun checkAccess(z: Boolean): Boolean = tryRefresh(z)
    fun hasValidUserStatus(z: Boolean): Boolean = tryRefresh(z)
    /**
     * No correlationId is passed, so fetchStatus gets its default of null; only the delay default
     * is replaced.
     */
    fun requestStatus(status: UserStatus, delay: Long): NewUserStatusEvent = fetchStatus(status, delay)
    fun setAgeVerification(str: String?, str2: String?, z: Boolean, z2: Boolean) = login(str, str2, z, z2)
    fun userToken(): String? = getSessionId()
    fun canAccess(z: Boolean): Boolean = tryRefresh(z)
    fun checkLoggedIn(z: Boolean): Boolean = tryRefresh(z)
    fun status(): UserStatus? = getUserStatus()

    interface AuthListener {
        fun onUserStatusChanged(userStatus: UserStatus)
    }
}
