package errors

/**
 * What went wrong, as a screen shows it: the player API's own refusals (player error, no streams,
 * rights not open) and the request failures ErrorMapper sorts a Failure into.
 */
enum class ErrorData {
    NO_CONNECTION,
    SERVER_ERROR,
    GENERIC_ERROR,
    PLAYER_ERROR,
    NO_STREAMS,
    RIGHTS_UNAVAILABLE,
}
