/*
 * Converts the domain document type nested in the requirement entity into the view-layer document
 * type of the same name, so capture screens work with view data rather than domain entities. The
 * class implements the shared Mapper contract, so callers can hold it as a Mapper from entity to
 * view data and call map once per value. The mapping is strictly one-to-one by name, and no state
 * is kept between calls.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity.DocumentTypeEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity.DocumentTypeEntity.*

class DocumentTypeEntityToViewDataMapper : Mapper<DocumentTypeEntity, DocumentTypeViewData> {
    // The result depends only on the input, so the same value always gives the same view value and
    // one instance can serve any number of callers.
    override fun map(from: DocumentTypeEntity): DocumentTypeViewData {
        // The when is used as an expression with no else branch, so it must cover every
        // DocumentTypeEntity value. Adding a value to the domain type makes this fail to compile
        // until a matching branch is added here, instead of silently falling back at runtime.
        return when (from) {
            PASSPORT -> DocumentTypeViewData.PASSPORT
            DRIVING_LICENCE -> DocumentTypeViewData.DRIVING_LICENCE
            NATIONAL_ID -> DocumentTypeViewData.NATIONAL_ID
            STATE_ID -> DocumentTypeViewData.STATE_ID
            MYKAD -> DocumentTypeViewData.MYKAD
            AADHAAR -> DocumentTypeViewData.AADHAAR
            PAN -> DocumentTypeViewData.PAN
            SSS_ID_CARD -> DocumentTypeViewData.SSS_ID_CARD
            POSTAL_ID -> DocumentTypeViewData.POSTAL_ID
            RESIDENCE_PERMIT -> DocumentTypeViewData.RESIDENCE_PERMIT
            PROFESSIONAL_ID -> DocumentTypeViewData.PROFESSIONAL_ID
            VOTER_ID -> DocumentTypeViewData.VOTER_ID
            HEALTH_CARD_QUEBEC -> DocumentTypeViewData.HEALTH_CARD_QUEBEC
            NEXUS_CARD -> DocumentTypeViewData.NEXUS_CARD
            PHILSYS_ID -> DocumentTypeViewData.PHILSYS_ID
            UMID -> DocumentTypeViewData.UMID
            YOUNG_SCOT_CARD -> DocumentTypeViewData.YOUNG_SCOT_CARD
            INDIAN_STATUS_CARD -> DocumentTypeViewData.INDIAN_STATUS_CARD
            CITIZEN_CARD -> DocumentTypeViewData.CITIZEN_CARD
            POST_OFFICE_PASS_CARD -> DocumentTypeViewData.POST_OFFICE_PASS_CARD
            HEALTH_CARD -> DocumentTypeViewData.HEALTH_CARD
            WORK_PERMIT -> DocumentTypeViewData.WORK_PERMIT
            UTILITY_BILL -> DocumentTypeViewData.UTILITY_BILL
            COUNCIL_TAX_BILL -> DocumentTypeViewData.COUNCIL_TAX_BILL
            PHONE_BILL -> DocumentTypeViewData.PHONE_BILL
            BANK_STATEMENT -> DocumentTypeViewData.BANK_STATEMENT
            MILITARY_CARD -> DocumentTypeViewData.MILITARY_CARD
            SUPPLEMENTARY_PASS_CARD -> DocumentTypeViewData.SUPPLEMENTARY_PASS_CARD
            FIREARMS_LICENCE -> DocumentTypeViewData.FIREARMS_LICENCE
            // This branch is split over two lines only for width. It keeps this birth certificate
            // distinct from the plain BIRTH_CERTIFICATE on the next branch, and neither value is
            // merged into the other.
            BIRTH_CERTIFICATE_ISSUED_WITHIN_12_MONTHS_OF_BIRTH ->
                DocumentTypeViewData.BIRTH_CERTIFICATE_ISSUED_WITHIN_12_MONTHS_OF_BIRTH
            BIRTH_CERTIFICATE -> DocumentTypeViewData.BIRTH_CERTIFICATE
            ADOPTION_CERTIFICATE -> DocumentTypeViewData.ADOPTION_CERTIFICATE
            PAPER_DRIVING_LICENCE -> DocumentTypeViewData.PAPER_DRIVING_LICENCE
            MARRIAGE_CERTIFICATE -> DocumentTypeViewData.MARRIAGE_CERTIFICATE
            ACCOUNT_OPENING_LETTER -> DocumentTypeViewData.ACCOUNT_OPENING_LETTER
            BENEFIT_STATEMENT -> DocumentTypeViewData.BENEFIT_STATEMENT
            MORTGAGE_STATEMENT -> DocumentTypeViewData.MORTGAGE_STATEMENT
            FINANCIAL_STATEMENT -> DocumentTypeViewData.FINANCIAL_STATEMENT
            EMPLOYEE_TAX_FORM -> DocumentTypeViewData.EMPLOYEE_TAX_FORM
            EMPLOYMENT_SPONSORSHIP_LETTER -> DocumentTypeViewData.EMPLOYMENT_SPONSORSHIP_LETTER
            IMMIGRATION_DOCUMENT -> DocumentTypeViewData.IMMIGRATION_DOCUMENT
            EDUCATION_LETTER -> DocumentTypeViewData.EDUCATION_LETTER
            DVLA_FORM -> DocumentTypeViewData.DVLA_FORM
            VETERAN_CARD -> DocumentTypeViewData.VETERAN_CARD
            HEALTH_INSURANCE_CARD -> DocumentTypeViewData.HEALTH_INSURANCE_CARD
            TAX_NOTIFICATION -> DocumentTypeViewData.TAX_NOTIFICATION
            // UNKNOWN is passed through as the view UNKNOWN rather than rejected, which leaves it
            // to the view layer to decide how an unrecognised type is shown.
            UNKNOWN -> DocumentTypeViewData.UNKNOWN
        }
    }
}
