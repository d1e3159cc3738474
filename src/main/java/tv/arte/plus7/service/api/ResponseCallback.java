/*
 * Turns request failures into ErrorResponse constants, each pairing a status code with string
 * resources for a title and a description and a drawable for an image. toErrorResponse picks a
 * constant from the error's subtype. For HTTP-status errors it hands the code to fromHttpStatus,
 * which tries exact codes first and then falls back by range.
 */
package tv.arte.plus7.service.api;

import ik.d_2;

import pk.a_2;

import tv.arte.plus7.R;
import tv.arte.plus7.api.common.ItemContainer;

public abstract class ResponseCallback<CONTAINER_TYPE extends ItemContainer> implements d_2<CONTAINER_TYPE> {

    /**
     * Several constants share a code: three use 404 and three use 0, so a value alone does not
     * identify a constant. fromHttpStatus never returns NOT_FOUND_IN_LANGUAGE, NO_SUBSCRIPTIONS,
     * DECODING_ERROR or PLAYER_ERROR, so those can only be chosen by name.
     */
    public enum ErrorResponse {
        CANT_HANDLE_400(400, R.string.error__invalid_request, R.string.error__invalid_request_description, R.drawable.ic_error),
        UNAUTHORIZED_401(401, R.string.error__general_error_title, R.string.error__general_error_title_description, R.drawable.ic_error),
        NOT_FOUND_404(404, R.string.error__generic_no_data, R.string.error__generic_no_data_description, R.drawable.ic_not_found),
        TIME_OUT_408(408, R.string.error__network_timeout, R.string.error__network_timeout_description, R.drawable.ic_error),
        SERVER_ERROR(500, R.string.error__server_not_available_text, R.string.error__server_not_available_text_description, R.drawable.ic_error),
        NETWORK_UNAVAILABLE(504, R.string.error__network_disconnected, R.string.error__network_disconnected_description, R.drawable.ic_offline_mode),
        DECODING_ERROR(0, R.string.error__decoding_error, R.string.error__decoding_error_description, R.drawable.ic_error),
        UNKNOWN(0, R.string.error__general_error_title, R.string.error__general_error_title_description, R.drawable.ic_error),
        NOT_FOUND_IN_LANGUAGE(404, R.string.error__deeplink_no_data, R.string.error__deeplink_no_data_description, R.drawable.ic_not_found),
        NO_SUBSCRIPTIONS(404, R.string.error__no_subscriptions_title, R.string.error__no_subscriptions_title_description, R.drawable.ic_collection_subscribe_orange),
        PLAYER_ERROR(0, R.string.error__general_error_title, R.string.error__generic_player_error, R.drawable.ic_error);
        
        private final int descriptionResId;
        private final int errorImageResId;
        private final int titleResId;
        private final int value;

        ErrorResponse(int value, int titleResId, int descriptionResId, int errorImageResId) {
            this.value = value;
            this.titleResId = titleResId;
            this.descriptionResId = descriptionResId;
            this.errorImageResId = errorImageResId;
        }

        public final int getDescriptionResId() {
            return this.descriptionResId;
        }

        public final int getErrorImageResId() {
            return this.errorImageResId;
        }

        public final int getTitleResId() {
            return this.titleResId;
        }

        public final int getValue() {
            return this.value;
        }

        public static ErrorResponse fromHttpStatus(int status) {
            ErrorResponse errorResponse = CANT_HANDLE_400;
            if (status == errorResponse.value) {
                return errorResponse;
            }
            ErrorResponse errorResponse2 = UNAUTHORIZED_401;
            if (status == errorResponse2.value) {
                return errorResponse2;
            }
            ErrorResponse errorResponse3 = NOT_FOUND_404;
            if (status == errorResponse3.value) {
                return errorResponse3;
            }
            ErrorResponse errorResponse4 = TIME_OUT_408;
            if (status == errorResponse4.value) {
                return errorResponse4;
            }
            // After the exact matches, 504 gives NETWORK_UNAVAILABLE. It has to be tested before
            // the range rule, or it would become SERVER_ERROR. Any other code of 400 or more gives
            // SERVER_ERROR, so 403 and 503 both map there, while 200, 302 or 0 give UNKNOWN.
            return status == NETWORK_UNAVAILABLE.value ? NETWORK_UNAVAILABLE : status >= CANT_HANDLE_400.value ? SERVER_ERROR : UNKNOWN;
        }
    }

    public static ErrorResponse toErrorResponse(a_2 error) {
        if (error instanceof a_2.e_2) {
            return ErrorResponse.NETWORK_UNAVAILABLE;
        }
        if (error instanceof a_2.g_2) {
            // The code read from the error's field e goes through the rules above; for example, e
            // = 408 gives TIME_OUT_408 and e = 502 gives SERVER_ERROR.
            return ErrorResponse.fromHttpStatus(((a_2.g_2) error).e);
        }
        // A null error fails every instanceof test and yields UNKNOWN, as does any subtype other
        // than e_2, g_2 and f.
        return error instanceof a_2.f ? ErrorResponse.DECODING_ERROR : ErrorResponse.UNKNOWN;
    }
}
