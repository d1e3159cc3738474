/*
 * Builds an analytics event for one captured document page. The event records the capture mode,
 * page number, requirement, resource and session, and adds one context for each document field the
 * capture actually filled in. The factory keeps the capture configuration and reads the
 * requirement and session ids from it. create checks the address, holder and document data of a
 * DocumentCaptureResult and collects a field marker for each value that is present and not blank.
 * It then wraps each marker in a DocumentFieldCapturedContext that carries the same resource and
 * session ids, and the event lists the page context first, followed by the field contexts.
 */
package com.renbelia.mobile.android.documentcapture.id.domain.analytics

import com.renbelia.mobile.android.analytics.core.AnalyticsEvent
import com.renbelia.mobile.android.documentcapture.id.domain.analytics.DocumentFieldCapturedContext.DocumentField
import com.renbelia.mobile.android.documentcapture.id.domain.analytics.PageCaptureContext.CaptureMode
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult
import com.renbelia.mobile.android.documentscan.core.domain.model.result.Gender
import com.renbelia.mobile.android.documentscan.core.domain.model.result.RecognizedCoreDocumentType
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration

internal data class DocumentPageCaptureEvent(
        private val pageCaptureContext: PageCaptureContext,
        private val documentFieldCapturedContexts: List<DocumentFieldCapturedContext>
) : AnalyticsEvent {

    override val label = "document_page_capture"

    /**
     * The page context always comes first, followed by the field contexts in the order create
     * added them. When no field was found, the list holds only the page context.
     */
    override val contexts =
            listOf(pageCaptureContext) + documentFieldCapturedContexts

    class DocumentPageCaptureEventFactory(
            private val documentCaptureConfiguration: DocumentCaptureConfiguration
    ) {

        fun create(
                capture: DocumentCaptureResult,
                isManualCapture: Boolean,
                pageNumber: Int,
                resourceId: String
        ): DocumentPageCaptureEvent {
            // The manual flag picks the mode: true gives MANUAL and false gives AUTO. The
            // requirement and session ids come from the configuration, so every event built by one
            // factory shares them.
            val pageCaptureContext = PageCaptureContext(
                    if (isManualCapture) CaptureMode.MANUAL else CaptureMode.AUTO,
                    pageNumber,
                    documentCaptureConfiguration.requirementId,
                    resourceId,
                    documentCaptureConfiguration.session.sessionId
            )

            // Markers are added in a fixed order: address, then holder, then document data. A
            // section that is null adds nothing, and no marker can be added twice.
            val capturedDocumentFields = mutableListOf<DocumentField>()

            // run makes the address the receiver, so lines, postcode, country and fullAddress
            // below are read from the address.
            capture.address?.run {
                // Capture lines if any of them is not blank
                if (lines.any { s -> !s.isBlank() }) {
                    capturedDocumentFields.add(DocumentField.ADDRESS_LINES)
                }
                if (!postcode.isNullOrBlank()) {
                    capturedDocumentFields.add(DocumentField.POSTCODE)
                }
                // Country is only checked for null, whereas the text fields must also be
                // non-blank. The same null-only rule applies to the dates, nationality and issuing
                // country.
                if (country != null) {
                    capturedDocumentFields.add(DocumentField.COUNTRY)
                }
                if (!fullAddress.isNullOrBlank()) {
                    capturedDocumentFields.add(DocumentField.FULL_ADDRESS)
                }
            }

            capture.holder?.run {
                if (!prefix.isNullOrBlank()) {
                    capturedDocumentFields.add(DocumentField.HOLDER_PREFIX)
                }
                if (!firstName.isNullOrBlank()) {
                    capturedDocumentFields.add(DocumentField.HOLDER_FIRST_NAME)
                }
                if (!givenNames.isNullOrBlank()) {
                    capturedDocumentFields.add(DocumentField.HOLDER_GIVEN_NAMES)
                }
                if (!middleNames.isNullOrBlank()) {
                    capturedDocumentFields.add(DocumentField.HOLDER_MIDDLE_NAMES)
                }
                if (!familyName.isNullOrBlank()) {
                    capturedDocumentFields.add(DocumentField.HOLDER_FAMILY_NAME)
                }
                if (!suffix.isNullOrBlank()) {
                    capturedDocumentFields.add(DocumentField.HOLDER_SUFFIX)
                }
                if (!fullName.isNullOrBlank()) {
                    capturedDocumentFields.add(DocumentField.HOLDER_FULL_NAME)
                }
                if (dateOfBirth != null) {
                    capturedDocumentFields.add(DocumentField.HOLDER_DATE_OF_BIRTH)
                }
                if (!placeOfBirth.isNullOrBlank()) {
                    capturedDocumentFields.add(DocumentField.HOLDER_PLACE_OF_BIRTH)
                }
                // An UNSPECIFIED gender counts as not captured, the same as null.
                if (gender != null && gender != Gender.UNSPECIFIED) {
                    capturedDocumentFields.add(DocumentField.HOLDER_GENDER)
                }
                if (nationality != null) {
                    capturedDocumentFields.add(DocumentField.HOLDER_NATIONALITY)
                }
            }

            capture.documentData?.run {
                if (issueDate != null) {
                    capturedDocumentFields.add(DocumentField.ISSUE_DATE)
                }
                if (expiryDate != null) {
                    capturedDocumentFields.add(DocumentField.EXPIRY_DATE)
                }
                if (issuingCountry != null) {
                    capturedDocumentFields.add(DocumentField.ISSUING_COUNTRY)
                }
                if (!issuingAuthority.isNullOrBlank()) {
                    capturedDocumentFields.add(DocumentField.ISSUING_AUTHORITY)
                }
                if (!documentNumber.isNullOrBlank()) {
                    capturedDocumentFields.add(DocumentField.DOCUMENT_NUMBER)
                }

                // The MRZ markers are only checked when mrzData is present. isMrzParsed and
                // isMrzVerified are nullable flags, so both null and false skip their marker.
                mrzData?.run {
                    if (!mrz.isNullOrBlank()) {
                        capturedDocumentFields.add(DocumentField.MRZ_DATA)
                    }
                    if (isMrzParsed == true) {
                        capturedDocumentFields.add(DocumentField.MRZ_PARSED)
                    }
                    if (isMrzVerified == true) {
                        capturedDocumentFields.add(DocumentField.MRZ_VERIFIED)
                    }
                }

                // Only an explicit true counts; null or false adds nothing.
                if (isDocumentNumberValid == true) {
                    capturedDocumentFields.add(DocumentField.DOCUMENT_NUMBER_VALID)
                }
                // UNDEFINED is the only value left out, so any other recognised type adds the
                // marker.
                if (documentRecognizedType != RecognizedCoreDocumentType.UNDEFINED) {
                    capturedDocumentFields.add(DocumentField.DOCUMENT_RECOGNIZED_TYPE)
                }
            }

            // Each marker becomes its own context. For example, a capture with only a first name
            // and an expiry date yields two field contexts, so the event carries three contexts in
            // all.
            val sdkVersionApiContexts =
                    capturedDocumentFields.map {
                        DocumentFieldCapturedContext(
                                it,
                                resourceId,
                                documentCaptureConfiguration.session.sessionId
                        )
                    }

            return DocumentPageCaptureEvent(pageCaptureContext, sdkVersionApiContexts)
        }
    }
}
