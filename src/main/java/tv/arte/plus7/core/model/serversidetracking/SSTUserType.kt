package tv.arte.plus7.core.model.serversidetracking

/** The kind of user a server-side tracking event is sent for. */
enum class SSTUserType {
    AUTHENTICATED,
    ANONYMOUS,
    FEATURE_DISABLED,
}
