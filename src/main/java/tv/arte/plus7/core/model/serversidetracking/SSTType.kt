package tv.arte.plus7.core.model.serversidetracking

import com.fasterxml.jackson.annotation.JsonValue

/** The kind of a server-side tracking hit, sent as its [code]. */
enum class SSTType(@get:JsonValue val code: String) {
    NAVIGATION("NAVIGATION"),
    ACTION("ACTION"),
    PLAYBACK("PLAYBACK"),
}
