/*
 * Plain value that groups an id with a session id and a token.
 */
package tv.arte.plus7.core.model.yoti

data class YotiSessionContainer(
    val id: String,
    val sessionId: String,
    val token: String
)
