/*
 * Holds an access token, possibly null, together with an integer code.
 */
package app.auth2

data class AccessTokenResponse(
    val accessToken: String?,
    val code: Int
)
