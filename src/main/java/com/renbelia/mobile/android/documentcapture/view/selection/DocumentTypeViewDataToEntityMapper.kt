/*
 * Converts a document type chosen in the view layer into the matching domain entity value through
 * the shared Mapper contract. Each branch pairs a view value with the entity constant of the same
 * name, so the conversion carries no other data and keeps no state.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity.DocumentTypeEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity.DocumentTypeEntity.*
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData

/**
 * Stateless, so one instance can be reused for any number of conversions.
 */
class DocumentTypeViewDataToEntityMapper : Mapper<DocumentTypeViewData, DocumentTypeEntity> {
    /**
     * The when is an expression with no else branch, so it must cover every DocumentTypeViewData
     * value; adding a value there stops compilation until a branch is added here.
     */
    override fun map(from: DocumentTypeViewData): DocumentTypeEntity =
        when (from) {
            // Right-hand names resolve to DocumentTypeEntity constants through the star import,
            // not to the view values of the same name.
            DocumentTypeViewData.PASSPORT -> PASSPORT
            DocumentTypeViewData.DRIVING_LICENCE -> DRIVING_LICENCE
            DocumentTypeViewData.NATIONAL_ID -> NATIONAL_ID
            DocumentTypeViewData.STATE_ID -> STATE_ID
            DocumentTypeViewData.MYKAD -> MYKAD
            DocumentTypeViewData.AADHAAR -> AADHAAR
            DocumentTypeViewData.PAN -> PAN
            DocumentTypeViewData.SSS_ID_CARD -> SSS_ID_CARD
            DocumentTypeViewData.POSTAL_ID -> POSTAL_ID
            DocumentTypeViewData.RESIDENCE_PERMIT -> RESIDENCE_PERMIT
            // For example, PROFESSIONAL_ID selected on screen comes out as
            // DocumentTypeEntity.PROFESSIONAL_ID, with no other value involved.
            DocumentTypeViewData.PROFESSIONAL_ID -> PROFESSIONAL_ID
            DocumentTypeViewData.VOTER_ID -> VOTER_ID
            DocumentTypeViewData.HEALTH_CARD_QUEBEC -> HEALTH_CARD_QUEBEC
            DocumentTypeViewData.NEXUS_CARD -> NEXUS_CARD
            DocumentTypeViewData.PHILSYS_ID -> PHILSYS_ID
            DocumentTypeViewData.UMID -> UMID
            DocumentTypeViewData.YOUNG_SCOT_CARD -> YOUNG_SCOT_CARD
            DocumentTypeViewData.INDIAN_STATUS_CARD -> INDIAN_STATUS_CARD
            DocumentTypeViewData.CITIZEN_CARD -> CITIZEN_CARD
            DocumentTypeViewData.POST_OFFICE_PASS_CARD -> POST_OFFICE_PASS_CARD
            DocumentTypeViewData.HEALTH_CARD -> HEALTH_CARD
            DocumentTypeViewData.WORK_PERMIT -> WORK_PERMIT
            DocumentTypeViewData.UTILITY_BILL -> UTILITY_BILL
            DocumentTypeViewData.COUNCIL_TAX_BILL -> COUNCIL_TAX_BILL
            DocumentTypeViewData.PHONE_BILL -> PHONE_BILL
            DocumentTypeViewData.BANK_STATEMENT -> BANK_STATEMENT
            DocumentTypeViewData.MILITARY_CARD -> MILITARY_CARD
            DocumentTypeViewData.SUPPLEMENTARY_PASS_CARD -> SUPPLEMENTARY_PASS_CARD
            DocumentTypeViewData.FIREARMS_LICENCE -> FIREARMS_LICENCE
            // The two birth certificate types stay distinct; the within-12-months variant is not
            // folded into BIRTH_CERTIFICATE.
            DocumentTypeViewData.BIRTH_CERTIFICATE_ISSUED_WITHIN_12_MONTHS_OF_BIRTH -> BIRTH_CERTIFICATE_ISSUED_WITHIN_12_MONTHS_OF_BIRTH
            DocumentTypeViewData.BIRTH_CERTIFICATE -> BIRTH_CERTIFICATE
            DocumentTypeViewData.ADOPTION_CERTIFICATE -> ADOPTION_CERTIFICATE
            // Paper and card driving licences map to separate entity values, so the domain can
            // tell them apart.
            DocumentTypeViewData.PAPER_DRIVING_LICENCE -> PAPER_DRIVING_LICENCE
            DocumentTypeViewData.MARRIAGE_CERTIFICATE -> MARRIAGE_CERTIFICATE
            DocumentTypeViewData.ACCOUNT_OPENING_LETTER -> ACCOUNT_OPENING_LETTER
            DocumentTypeViewData.BENEFIT_STATEMENT -> BENEFIT_STATEMENT
            DocumentTypeViewData.MORTGAGE_STATEMENT -> MORTGAGE_STATEMENT
            DocumentTypeViewData.FINANCIAL_STATEMENT -> FINANCIAL_STATEMENT
            DocumentTypeViewData.EMPLOYEE_TAX_FORM -> EMPLOYEE_TAX_FORM
            DocumentTypeViewData.EMPLOYMENT_SPONSORSHIP_LETTER -> EMPLOYMENT_SPONSORSHIP_LETTER
            DocumentTypeViewData.IMMIGRATION_DOCUMENT -> IMMIGRATION_DOCUMENT
            DocumentTypeViewData.EDUCATION_LETTER -> EDUCATION_LETTER
            DocumentTypeViewData.DVLA_FORM -> DVLA_FORM
            DocumentTypeViewData.VETERAN_CARD -> VETERAN_CARD
            DocumentTypeViewData.HEALTH_INSURANCE_CARD -> HEALTH_INSURANCE_CARD
            DocumentTypeViewData.TAX_NOTIFICATION -> TAX_NOTIFICATION
            // UNKNOWN passes through as the entity's own UNKNOWN rather than throwing, so callers
            // receive an entity for every input.
            DocumentTypeViewData.UNKNOWN -> UNKNOWN
        }
}
