/*
 * Carries the non-null program id and language sent in a favorite request.
 */
package tv.arte.plus7.core.model.sso

class SSOFavoriteRequestBody(
    val programId: String,
    val language: String
)
