/*
 * Sends a program id, an integer timecode and a language, none nullable.
 */
package tv.arte.plus7.core.model.sso

class SSOLastViewedRequestBody(
    val programId: String,
    val timecode: Int,
    val language: String
)
