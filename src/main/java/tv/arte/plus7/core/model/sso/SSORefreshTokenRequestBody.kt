/*
 * Carries one non-null refresh_token string; the property name keeps its snake_case spelling.
 */
package tv.arte.plus7.core.model.sso

data class SSORefreshTokenRequestBody(
    val refresh_token: String
)
