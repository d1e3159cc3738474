/*
 * Data class carrying a single non-null refresh_token string.
 */
package tv.arte.plus7.api.sso

data class SSORefreshTokenRequestBody(
    val refresh_token: String
)
