package tv.arte.plus7.core.model.serversidetracking

/** The "type" of a server-side tracking event. */
enum class SSTType {
    NAVIGATION,
    ACTION,
    PLAYBACK,
}
