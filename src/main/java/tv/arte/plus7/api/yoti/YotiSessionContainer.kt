/*
 * Immutable value holding an id, session id and token, equal only when all three match.
 */
package tv.arte.plus7.api.yoti

data class YotiSessionContainer(val id: String, val sessionId: String, val token: String)
