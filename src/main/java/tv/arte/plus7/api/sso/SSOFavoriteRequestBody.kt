/*
 * Request payload that pairs a non-null programId with a language.
 */
package tv.arte.plus7.api.sso

class SSOFavoriteRequestBody(
    val programId: String,
    val language: String
)
