package app.auth

import app.auth2.NewUserStatusEvent
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.sso.SSOTokenContainer

/**
 * If a caller omits delay, fetchStatus picks a random whole number from 2 to 15 inclusive, chosen
 * again on each call.
 */
interface AuthManager {
    fun login(str: String, str2: String, z: Boolean, z2: Boolean)
    /**
     * Can throw InterruptedException if the calling thread is interrupted; other failures come
     * back as the Failure side of Result2.
     */
    @Throws(InterruptedException::class)
    fun exchangeToken(str: String): Result2<Failure, SSOTokenContainer>
    fun getUserId(): String?
    fun isAuthenticated(): Boolean
    fun getSessionId(): String?
    fun getUserStatus(): UserStatus?
    suspend fun fetchUserStatus(z: Boolean): NewUserStatusEvent?
    fun fetchStatus(
        status: UserStatus,
        delay: Long = (2..15).random().toLong(),
        correlationId: String? = null
    ): NewUserStatusEvent
    fun logout()
    fun setRememberMe(z: Boolean)
    fun isSsoEnabled(): Boolean
    fun getEmail(): String?
    suspend fun refreshToken(): Any?
    fun tryRefresh(z: Boolean): Boolean
    fun addListener(authListener: AuthListener)
    fun removeListener(authListener: AuthListener, z: Boolean)

    /**
     * Called with the new UserStatus after it changes.
     */
    interface AuthListener {
        fun onUserStatusChanged(userStatus: UserStatus)
    }
}
