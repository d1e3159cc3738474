package tv.arte.plus7.core.model.serversidetracking

import com.fasterxml.jackson.annotation.JsonValue

/** Who the tracked user is: signed in, anonymous, or with the personal features turned off. */
enum class SSTUserType(@get:JsonValue val code: String) {
    AUTHENTICATED("AUTHENTICATED"),
    ANONYMOUS("ANONYMOUS"),
    FEATURE_DISABLED("FEATURE_DISABLED"),
}
