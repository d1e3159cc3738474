package io.evrirex.streamanalytics

/**
 * How bad a recorded error is, in rising order; a beacon reports the ordinal, and ERROR and above
 * count as severe.
 */
enum class ErrorSeverities {
    WARNING,
    ERROR,
    CRITICAL,
}
