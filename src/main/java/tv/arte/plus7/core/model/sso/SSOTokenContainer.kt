/*
 * Holds a token response whose snake_case JSON keys, such as access_token or refresh_expires_in,
 * map onto the camelCase properties through the naming strategy. Every field, including the expiry
 * values, is a nullable String.
 */
package tv.arte.plus7.core.model.sso

import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming
import tv.arte.plus7.core.model.common.ItemContainer

/**
 * Wrapper to get SSO token from API call
 */
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
data class SSOTokenContainer(
    val tokenType: String?,
    val accessToken: String?,
    val expiresIn: String?,
    val refreshToken: String?,
    val refreshExpiresIn: String?
) : ItemContainer<SSOTokenContainer> {

    /**
     * Returns the container itself, so ItemContainer callers receive the whole token set.
     */
    override val items: SSOTokenContainer
        get() = this

    /**
     * Requires four fields to be non-null and non-empty, but tokenType is not checked, so a
     * response lacking only token_type still counts as valid.
     */
    fun hasValidData() =
        !accessToken.isNullOrEmpty() &&
            !expiresIn.isNullOrEmpty() &&
            !refreshToken.isNullOrEmpty() &&
            !refreshExpiresIn.isNullOrEmpty()
}
