/*
 * Maps HTTP statuses and request failures to error screen resources: fromError picks a constant
 * per Failure subtype, and for status-bearing failures defers to fromCode. Codes repeat (404 three
 * times, 0 four times), so fromCode can return only the first constant with a given status and
 * returns UNKNOWN for 0; the other constants are reached only by name.
 */
package tv.arte.plus7.core.model.result

import tv.arte.plus7.core.R

/**
 * Each constant pairs a status code with message, description and image resources; 0 marks
 * errors that have no HTTP status.
 */
enum class ErrorResponse(val code: Int, val messageResId: Int, val descriptionResId: Int, val imageResId: Int) {
    CANT_HANDLE_400(400, R.string.error__invalid_request, R.string.error__invalid_request_description, R.drawable.ic_error),
    UNAUTHORIZED_401(401, R.string.error__general_error_title, R.string.error__general_error_title_description, R.drawable.ic_error),
    NOT_FOUND_404(404, R.string.error__generic_no_data, R.string.error__generic_no_data_description, R.drawable.ic_not_found),
    TIME_OUT_408(408, R.string.error__network_timeout, R.string.error__network_timeout_description, R.drawable.ic_error),
    /**
     * fromError falls back to this when a ServerError's code matches no constant, e.g. 502 gives
     * UNKNOWN from fromCode, then SERVER_ERROR.
     */
    SERVER_ERROR(500, R.string.error__server_not_available_text, R.string.error__server_not_available_text_description, R.drawable.ic_error),
    /**
     * fromError returns this for NetworkConnection, and fromCode(504) reaches it too, e.g. for a
     * GatewayTimeout carrying 504.
     */
    NETWORK_UNAVAILABLE(504, R.string.error__network_disconnected, R.string.error__network_disconnected_description, R.drawable.ic_offline_mode),
    /**
     * Code 0 marks no HTTP status; fromCode(0) yields UNKNOWN, never this, so only fromError's
     * ParsingError branch returns it.
     */
    DECODING_ERROR(0, R.string.error__decoding_error, R.string.error__decoding_error_description, R.drawable.ic_error),
    UNKNOWN(0, R.string.error__general_error_title, R.string.error__general_error_title_description, R.drawable.ic_error),
    /**
     * Shares 404 with NOT_FOUND_404, which comes first, so fromCode(404) never returns this
     * constant; callers must name it.
     */
    NOT_FOUND_IN_LANGUAGE(404, R.string.error__deeplink_no_data, R.string.error__deeplink_no_data_description, R.drawable.ic_not_found),
    NO_SUBSCRIPTIONS(404, R.string.error__no_subscriptions_title, R.string.error__no_subscriptions_title_description, R.drawable.ic_collection_subscribe_orange),
    NO_SEARCH_RESULTS(0, R.string.error__search_no_results, R.string.error__search_no_results_description, R.drawable.ic_not_found),
    PLAYER_ERROR(0, R.string.error__general_error_title, R.string.error__generic_player_error, R.drawable.ic_error);

    companion object {
        /** The first constant with this HTTP status, or UNKNOWN. */
        @JvmStatic
        fun fromCode(code: Int): ErrorResponse = entries.firstOrNull { it.code == code && code != 0 } ?: UNKNOWN

        /** The error screen for a failed request. */
        @JvmStatic
        fun fromError(failure: Failure): ErrorResponse = when (failure) {
            is Failure.NetworkConnection -> NETWORK_UNAVAILABLE
            is Failure.GatewayTimeout -> fromCode(failure.responseCode)
            is Failure.ServerError -> fromCode(failure.responseCode).takeIf { it != UNKNOWN } ?: SERVER_ERROR
            is Failure.ParsingError -> DECODING_ERROR
            is Failure.NoContent -> NOT_FOUND_404
            // Without is, this branch matches the failure against UnauthorizedFailure by equality.
            Failure.UnauthorizedFailure -> UNAUTHORIZED_401
            else -> UNKNOWN
        }
    }
}
