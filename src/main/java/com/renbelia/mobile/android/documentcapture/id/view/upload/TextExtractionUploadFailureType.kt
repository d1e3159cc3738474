/*
 * Models the failure screens shown when a document text-extraction upload fails. Each case carries
 * drawable and string resource ids for an illustration, a header, a description and up to three
 * action buttons. The base class takes every id, with zero meaning "not set". The illustration,
 * header and description go up to FeatureFailureType, and the button ids are read back through
 * getters. The nested hierarchies fix these ids when each case is built. Reclassification failures
 * derive their buttons from whether the flow lets the user pick a document. Exit-only cases
 * replace the retry button, and OCR errors share one warning illustration with a retry button.
 */
package com.renbelia.mobile.android.documentcapture.id.view.upload

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renbelia.mobile.android.documentcapture.id.R.drawable
import com.renbelia.mobile.android.documentcapture.id.R.string
import com.renbelia.mobile.android.yotisdkcore.core.view.model.YdsFailureType
import kotlinx.parcelize.Parcelize

/**
 * Button ids default to a try-again primary with a retry icon and no secondary or tertiary.
 * Subclasses change only the slots they name, so any slot they leave out keeps these defaults.
 */
sealed class TextExtractionUploadFailureType(
    @DrawableRes illustrationRes: Int = 0,
    @StringRes headerRes: Int = 0,
    @StringRes descriptionRes: Int = 0,
    @StringRes private val primaryTextRes: Int = string.yds_common_try_again,
    @DrawableRes private val primaryIconRes: Int = drawable.yds_ico_retry,
    @StringRes private val secondaryTextRes: Int = 0,
    @DrawableRes private val secondaryIconRes: Int = 0,
    @StringRes private val tertiaryTextRes: Int = 0,
    @DrawableRes private val tertiaryIconRes: Int = 0
) : YdsFailureType.FeatureFailureType(illustrationRes, headerRes, descriptionRes) {

    /**
     * Stays try-again for every case except NoMoreAttempts, which passes the exit string instead.
     */
    val primaryText: Int
        get() = primaryTextRes

    /**
     * Zero for NoMoreAttempts, so an exit button has no icon, while the other cases keep the retry
     * icon.
     */
    val primaryIcon: Int
        get() = primaryIconRes

    /**
     * Non-zero only for a reclassification failure in a non-selectable flow; every other case
     * leaves it at zero.
     */
    val tertiaryText: Int
        get() = tertiaryTextRes

    /**
     * The passport icon in the same non-selectable reclassification case, otherwise zero.
     */
    val tertiaryIcon: Int
        get() = tertiaryIconRes

    // A tertiary action exists when either its text or its icon is set
    val hasTertiary: Boolean
        get() = tertiaryTextRes != 0 || tertiaryIconRes != 0

    /**
     * Can be zero while secondaryText is set, as DocumentExpired does in non-selectable flows.
     * Callers should therefore check text and icon separately.
     */
    val secondaryIcon: Int
        get() = secondaryIconRes

    /**
     * Set by reclassification failures and DocumentExpired only when a flag selects it;
     * DocumentExpired always sets it.
     */
    val secondaryText: Int
        get() = secondaryTextRes

    /**
     * The header is the same for both flows, and only the description switches. For example,
     * UnsupportedDocument(false) gets the single-document description, no secondary button and the
     * passport "don't own one" tertiary. Being a data class, two instances with the same flag are
     * equal.
     */
    @Parcelize
    data class UnsupportedDocument(
        internal val isSelectableDocumentFlow: Boolean
    ) : TextExtractionReclassificationFailure(
        selectable = isSelectableDocumentFlow,
        headerRes = string.yds_wrong_doc_or_country_wrong_or_unsupported_document_header,
        descriptionRes = if (isSelectableDocumentFlow) {
            string.yds_wrong_doc_or_country_wrong_or_unsupported_document_multiple_documents_description
        } else {
            string.yds_wrong_doc_or_country_wrong_or_unsupported_document_single_document_description
        }
    )

    /**
     * Same flag-driven layout as UnsupportedDocument, with header and description strings about
     * the wrong number of pages. It also keeps the default warning illustration.
     */
    @Parcelize
    data class WrongDocument(
        internal val isSelectableDocumentFlow: Boolean
    ) : TextExtractionReclassificationFailure(
        selectable = isSelectableDocumentFlow,
        headerRes = string.yds_wrong_doc_or_country_wrong_number_of_pages_header,
        descriptionRes = if (isSelectableDocumentFlow) {
            string.yds_wrong_doc_or_country_wrong_number_of_pages_multiple_documents_description
        } else {
            string.yds_wrong_doc_or_country_wrong_number_of_pages_single_document_description
        }
    )

    /**
     * The only reclassification case that replaces the default illustration, which it does with a
     * duplicate-document one.
     */
    @Parcelize
    data class DuplicatedDocument(
        internal val isSelectableDocumentFlow: Boolean
    ) : TextExtractionReclassificationFailure(
        selectable = isSelectableDocumentFlow,
        illustrationRes = drawable.yds_illustration_warning_duplicate_document,
        headerRes = string.yds_wrong_doc_or_country_duplicated_document_header,
        descriptionRes = if (isSelectableDocumentFlow) {
            string.yds_wrong_doc_or_country_duplicated_document_multiple_documents_description
        } else {
            string.yds_wrong_doc_or_country_duplicated_document_single_document_description
        }
    )

    /**
     * Extends the base directly rather than the reclassification class, so it never has a tertiary
     * button. Its description does not depend on the flag. In a non-selectable flow the "don't own
     * one" text goes in the secondary slot with no icon, while reclassification cases put it in
     * the tertiary slot with a passport icon.
     */
    @Parcelize
    data class DocumentExpired(
        internal val isSelectableDocumentFlow: Boolean
    ) : TextExtractionUploadFailureType(
        drawable.yds_illustration_warning_id_document,
        string.yds_document_expired_header,
        string.yds_document_expired_description_no_doc_select,
        secondaryTextRes = if (isSelectableDocumentFlow) {
            string.yds_common_change_document
        } else {
            string.ios_android_yds_document_education_dont_own_one
        },
        secondaryIconRes = if (isSelectableDocumentFlow) {
            drawable.yds_ic_document
        } else {
            // Zero leaves the non-selectable secondary button text-only.
            0
        }
    )

    /**
     * Selectable flows get a change-document secondary action. Other flows get no secondary action
     * and instead show the "don't own one" text with the passport icon as the tertiary action, so
     * hasTertiary is true only for non-selectable flows.
     */
    @Parcelize
    sealed class TextExtractionReclassificationFailure(
        selectable: Boolean,
        @DrawableRes illustrationRes: Int = drawable.yds_illustration_warning_id_document,
        @StringRes headerRes: Int,
        @StringRes descriptionRes: Int
    ) : TextExtractionUploadFailureType(
        illustrationRes,
        headerRes,
        descriptionRes,
        secondaryTextRes = if (selectable) {
            string.yds_common_change_document
        } else {
            0
        },
        secondaryIconRes = if (selectable) {
            drawable.yds_ic_document
        } else {
            0
        },
        tertiaryTextRes = if (!selectable) {
            string.ios_android_yds_document_education_dont_own_one
        } else {
            0
        },
        tertiaryIconRes = if (!selectable) {
            drawable.yds_ic_passport
        } else {
            0
        }
    )

    /**
     * Swaps the primary button to exit with no icon and sets no secondary or tertiary. A case
     * reaching here therefore offers no retry.
     */
    @Parcelize
    sealed class NoMoreAttempts(
        @DrawableRes illustrationRes: Int,
        @StringRes headerRes: Int,
        @StringRes descriptionRes: Int
    ) : TextExtractionUploadFailureType(
        illustrationRes,
        headerRes,
        descriptionRes,
        primaryTextRes = string.yds_common_exit,
        primaryIconRes = 0
    ) {
        // Shares its illustration and description with NoMoreAttemptsReclassification; only the
        // header tells the two apart.
        @Parcelize
        object NoMoreAttemptsQuality : NoMoreAttempts(
            drawable.yds_illustration_error_id_document,
            string.yds_quality_processing_issue_exit_header,
            string.yds_no_document_provided_description_unsupported_country_id_doc
        )

        @Parcelize
        object NoMoreAttemptsReclassification : NoMoreAttempts(
            drawable.yds_illustration_error_id_document,
            string.yds_wrong_doc_or_country_reclassification_failure_header,
            string.yds_no_document_provided_description_unsupported_country_id_doc
        )
    }

    /**
     * Repeats the base primary defaults explicitly, so every OCR error shows a retry button with
     * the generic warning illustration. The objects below differ only in their header and
     * description pair.
     */
    sealed class DocumentTextExtractionError(
        @StringRes headerRes: Int,
        @StringRes descriptionRes: Int
    ) : TextExtractionUploadFailureType(
        illustrationRes = drawable.yds_icon_generic_warning,
        headerRes = headerRes,
        descriptionRes = descriptionRes,
        primaryTextRes = string.yds_common_try_again,
        primaryIconRes = drawable.yds_ico_retry
    ) {

        /**
         * Each OCR error is a singleton object, so equality is identity and no per-instance state
         * exists.
         */
        @Parcelize
        object NoDocument : DocumentTextExtractionError(
            headerRes = string.yds_failed_ocr_no_document_header,
            descriptionRes = string.yds_failed_ocr_no_document_description
        )

        @Parcelize
        object TooBlurry : DocumentTextExtractionError(
            headerRes = string.yds_failed_ocr_too_blurry_header,
            descriptionRes = string.yds_failed_ocr_too_blurry_description
        )

        @Parcelize
        object NoBarcode : DocumentTextExtractionError(
            headerRes = string.yds_failed_ocr_no_barcode_header,
            descriptionRes = string.yds_failed_ocr_no_barcode_description
        )

        @Parcelize
        object LowResolution : DocumentTextExtractionError(
            headerRes = string.yds_failed_ocr_low_resolution_header,
            descriptionRes = string.yds_failed_ocr_low_resolution_description
        )

        @Parcelize
        object BadAngle : DocumentTextExtractionError(
            headerRes = string.yds_failed_ocr_bad_angle_header,
            descriptionRes = string.yds_failed_ocr_bad_angle_description
        )

        @Parcelize
        object OutOfBounds : DocumentTextExtractionError(
            headerRes = string.yds_failed_ocr_out_of_bounds_header,
            descriptionRes = string.yds_failed_ocr_out_of_bounds_description
        )

        @Parcelize
        object OutOfFocus : DocumentTextExtractionError(
            headerRes = string.yds_failed_ocr_out_of_focus_header,
            descriptionRes = string.yds_failed_ocr_out_of_focus_description
        )

        @Parcelize
        object ScreenCapture : DocumentTextExtractionError(
            headerRes = string.yds_failed_ocr_screen_capture_header,
            descriptionRes = string.yds_failed_ocr_screen_capture_description
        )

        @Parcelize
        object UnableToOcr : DocumentTextExtractionError(
            headerRes = string.yds_failed_ocr_unable_to_ocr_header,
            descriptionRes = string.yds_failed_ocr_unable_to_ocr_description
        )

        @Parcelize
        object NoColor : DocumentTextExtractionError(
            headerRes = string.yds_failed_ocr_no_color_header,
            descriptionRes = string.yds_failed_ocr_no_color_description
        )

        /**
         * Has no secondary action, so the screen offers only retry even when a page is missing.
         */
        @Parcelize
        object MissingBackPage : DocumentTextExtractionError(
            headerRes = string.yds_failed_ocr_missing_back_page_header,
            descriptionRes = string.yds_failed_ocr_missing_back_page_description
        )

        @Parcelize
        object FaceNotFound : DocumentTextExtractionError(
            headerRes = string.yds_failed_ocr_face_not_found_header,
            descriptionRes = string.yds_failed_ocr_face_not_found_description
        )

        @Parcelize
        object GlareObstruction : DocumentTextExtractionError(
            headerRes = string.yds_failed_ocr_glare_obstruction_header,
            descriptionRes = string.yds_failed_ocr_glare_obstruction_description
        )

        /**
         * Follows the same pattern as every object above: a header and description pair, with the
         * shared warning illustration and retry button.
         */
        @Parcelize
        object UnableToReadBarcode : DocumentTextExtractionError(
            headerRes = string.yds_failed_ocr_unable_to_read_barcode_header,
            descriptionRes = string.yds_failed_ocr_unable_to_read_barcode_description
        )
    }
}
