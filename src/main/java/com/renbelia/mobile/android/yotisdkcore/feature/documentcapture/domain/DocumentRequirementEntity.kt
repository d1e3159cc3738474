package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain

import com.renbelia.mobile.android.yotisdkcore.core.domain.model.CaptureObjectiveTypeEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.RequirementEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SourceTypeEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.StateTypeEntity

/**
 * Requirement for a document capture: what it is for, and the countries whose documents it
 * accepts, each with its document types. [country] is the one country when the session allows a
 * single one.
 */
data class DocumentRequirementEntity(
    override val requirementId: String,
    override val state: StateTypeEntity,
    override val allowedSources: List<SourceTypeEntity>,
    val objective: CaptureObjectiveTypeEntity,
    val countries: List<CountryEntity>,
    /** The checks the client makes of the captured document, sent with its upload. */
    val ibvClientAssessments: List<IbvClientAssessmentEntity> = emptyList()
) : RequirementEntity() {

    val country: CountryEntity? get() = countries.singleOrNull()

    /** A requirement of one country's one document fixes the document; any other lets the user choose. */
    val subType: DocumentCaptureSubTypeEntity
        get() = if (countries.singleOrNull()?.documents?.size == 1) DocumentCaptureSubTypeEntity.FIXED_DOCUMENT
        else DocumentCaptureSubTypeEntity.SELECTABLE_DOCUMENT

    enum class DocumentCaptureSubTypeEntity {
        FIXED_DOCUMENT,
        SELECTABLE_DOCUMENT
    }

    /** A country and the documents accepted from it. */
    data class CountryEntity(
        val iso3Code: String,
        val documents: List<DocumentEntity>
    ) {
        /** The documents the country's requirement accepts. */
        val supportedDocuments: List<DocumentEntity> get() = documents
    }

    /** A document type accepted from a country. */
    data class DocumentEntity(
        val documentType: DocumentTypeEntity
    )

    /**
     * Type of a document.
     */
    enum class DocumentTypeEntity {
        UNKNOWN,
        PASSPORT,
        DRIVING_LICENCE,
        NATIONAL_ID,
        STATE_ID,
        MYKAD,
        AADHAAR,
        PAN,
        SSS_ID_CARD,
        POSTAL_ID,
        RESIDENCE_PERMIT,
        PROFESSIONAL_ID,
        VOTER_ID,
        HEALTH_CARD_QUEBEC,
        NEXUS_CARD,
        PHILSYS_ID,
        UMID,
        YOUNG_SCOT_CARD,
        INDIAN_STATUS_CARD,
        CITIZEN_CARD,
        POST_OFFICE_PASS_CARD,
        HEALTH_CARD,
        WORK_PERMIT,
        UTILITY_BILL,
        COUNCIL_TAX_BILL,
        PHONE_BILL,
        BANK_STATEMENT,
        MILITARY_CARD,
        SUPPLEMENTARY_PASS_CARD,
        FIREARMS_LICENCE,
        BIRTH_CERTIFICATE_ISSUED_WITHIN_12_MONTHS_OF_BIRTH,
        BIRTH_CERTIFICATE,
        ADOPTION_CERTIFICATE,
        PAPER_DRIVING_LICENCE,
        MARRIAGE_CERTIFICATE,
        ACCOUNT_OPENING_LETTER,
        BENEFIT_STATEMENT,
        MORTGAGE_STATEMENT,
        FINANCIAL_STATEMENT,
        EMPLOYEE_TAX_FORM,
        EMPLOYMENT_SPONSORSHIP_LETTER,
        IMMIGRATION_DOCUMENT,
        EDUCATION_LETTER,
        DVLA_FORM,
        VETERAN_CARD,
        HEALTH_INSURANCE_CARD,
        TAX_NOTIFICATION;

        /** The type as the vendor's API and analytics spell it. */
        val value: String get() = name
    }

    /** A check the client makes of the captured document, and its outcome. */
    data class IbvClientAssessmentEntity(
        val type: AssessmentTypeEntity,
        val assessmentState: AssessmentStateEntity
    )

    /** Outcome of a client assessment. */
    enum class AssessmentStateEntity {
        PENDING,
        APPROVED,
        REJECTED
    }

    /**
     * Type of a client assessment.
     */
    enum class AssessmentTypeEntity {
        IBV_VISUAL_REVIEW_CHECK,
        DOCUMENT_SCHEME_VALIDITY_CHECK,
        PROFILE_DOCUMENT_MATCH_CHECK,
        UNKNOWN
    }
}
