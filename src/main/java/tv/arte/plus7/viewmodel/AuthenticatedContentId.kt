/*
 * Maps the personal zone, favourites and history areas to content id strings, plus UNKNOWN.
 */
package tv.arte.plus7.viewmodel

enum class AuthenticatedContentId(val contentId: String) {
    PERSONALZONE("sso-personalzone"),
    FAVOURITES("sso-favorites"),
    HISTORY("sso-history"),
    UNKNOWN("")
    ;
}
