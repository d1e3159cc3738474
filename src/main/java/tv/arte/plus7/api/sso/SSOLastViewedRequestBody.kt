/*
 * Request payload with a programId, an Int timecode and a language, none nullable.
 */
package tv.arte.plus7.api.sso

class SSOLastViewedRequestBody(
    val programId: String,
    val timecode: Int,
    val language: String
) {
}
