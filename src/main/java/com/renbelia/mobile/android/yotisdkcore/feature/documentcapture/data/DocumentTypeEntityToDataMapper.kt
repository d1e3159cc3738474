/*
 * Converts a domain DocumentRequirementEntity.DocumentTypeEntity back into the data-layer
 * DocumentType, mapping each constant to the one of the same name. It reverses
 * DocumentTypeDataToEntityMapper. For the 46 named types, a value taken through both mappers comes
 * back unchanged, while any DocumentType that the other mapper turns into UNKNOWN comes back as
 * DocumentType.UNKNOWN. The mapper holds no state, so calls need no particular order.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.DocumentType
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity

/**
 * DocumentType mapper
 */
internal class DocumentTypeEntityToDataMapper :
    Mapper<DocumentRequirementEntity.DocumentTypeEntity, DocumentType> {

    /**
     * Returns a DocumentType for any entity without a default fallback, since every branch names
     * its own result. Example: DocumentTypeEntity.TAX_NOTIFICATION gives
     * DocumentType.TAX_NOTIFICATION.
     */
    override fun map(
        from: DocumentRequirementEntity.DocumentTypeEntity
    ): DocumentType {
        // The when is used as an expression with no else, so the compiler requires it to cover
        // every DocumentTypeEntity value. Adding a constant to that type stops this file compiling
        // until a branch is added here, unlike the else fallback in
        // DocumentTypeDataToEntityMapper.
        return when (from) {
            // Branch order has no effect because each branch compares against one exact constant.
            // The 47 branches here are the 46 of the other mapper plus UNKNOWN.
            DocumentRequirementEntity.DocumentTypeEntity.PASSPORT -> DocumentType.PASSPORT
            DocumentRequirementEntity.DocumentTypeEntity.DRIVING_LICENCE -> DocumentType.DRIVING_LICENCE
            DocumentRequirementEntity.DocumentTypeEntity.NATIONAL_ID -> DocumentType.NATIONAL_ID
            DocumentRequirementEntity.DocumentTypeEntity.STATE_ID -> DocumentType.STATE_ID
            DocumentRequirementEntity.DocumentTypeEntity.MYKAD -> DocumentType.MYKAD
            DocumentRequirementEntity.DocumentTypeEntity.AADHAAR -> DocumentType.AADHAAR
            DocumentRequirementEntity.DocumentTypeEntity.PAN -> DocumentType.PAN
            DocumentRequirementEntity.DocumentTypeEntity.SSS_ID_CARD -> DocumentType.SSS_ID_CARD
            DocumentRequirementEntity.DocumentTypeEntity.POSTAL_ID -> DocumentType.POSTAL_ID
            DocumentRequirementEntity.DocumentTypeEntity.RESIDENCE_PERMIT -> DocumentType.RESIDENCE_PERMIT
            DocumentRequirementEntity.DocumentTypeEntity.PROFESSIONAL_ID -> DocumentType.PROFESSIONAL_ID
            DocumentRequirementEntity.DocumentTypeEntity.VOTER_ID -> DocumentType.VOTER_ID
            DocumentRequirementEntity.DocumentTypeEntity.HEALTH_CARD_QUEBEC -> DocumentType.HEALTH_CARD_QUEBEC
            DocumentRequirementEntity.DocumentTypeEntity.NEXUS_CARD -> DocumentType.NEXUS_CARD
            DocumentRequirementEntity.DocumentTypeEntity.PHILSYS_ID -> DocumentType.PHILSYS_ID
            DocumentRequirementEntity.DocumentTypeEntity.UMID -> DocumentType.UMID
            DocumentRequirementEntity.DocumentTypeEntity.YOUNG_SCOT_CARD -> DocumentType.YOUNG_SCOT_CARD
            DocumentRequirementEntity.DocumentTypeEntity.INDIAN_STATUS_CARD -> DocumentType.INDIAN_STATUS_CARD
            DocumentRequirementEntity.DocumentTypeEntity.CITIZEN_CARD -> DocumentType.CITIZEN_CARD
            DocumentRequirementEntity.DocumentTypeEntity.POST_OFFICE_PASS_CARD -> DocumentType.POST_OFFICE_PASS_CARD
            DocumentRequirementEntity.DocumentTypeEntity.HEALTH_CARD -> DocumentType.HEALTH_CARD
            DocumentRequirementEntity.DocumentTypeEntity.WORK_PERMIT -> DocumentType.WORK_PERMIT
            // The bill, statement and letter types follow from here and map exactly like the cards
            // above.
            DocumentRequirementEntity.DocumentTypeEntity.UTILITY_BILL -> DocumentType.UTILITY_BILL
            DocumentRequirementEntity.DocumentTypeEntity.COUNCIL_TAX_BILL -> DocumentType.COUNCIL_TAX_BILL
            DocumentRequirementEntity.DocumentTypeEntity.PHONE_BILL -> DocumentType.PHONE_BILL
            DocumentRequirementEntity.DocumentTypeEntity.BANK_STATEMENT -> DocumentType.BANK_STATEMENT
            DocumentRequirementEntity.DocumentTypeEntity.MILITARY_CARD -> DocumentType.MILITARY_CARD
            DocumentRequirementEntity.DocumentTypeEntity.SUPPLEMENTARY_PASS_CARD -> DocumentType.SUPPLEMENTARY_PASS_CARD
            DocumentRequirementEntity.DocumentTypeEntity.FIREARMS_LICENCE -> DocumentType.FIREARMS_LICENCE
            // This branch is kept separate from BIRTH_CERTIFICATE below, so the two kinds of birth
            // certificate stay distinct in both directions.
            DocumentRequirementEntity.DocumentTypeEntity.BIRTH_CERTIFICATE_ISSUED_WITHIN_12_MONTHS_OF_BIRTH -> DocumentType.BIRTH_CERTIFICATE_ISSUED_WITHIN_12_MONTHS_OF_BIRTH
            DocumentRequirementEntity.DocumentTypeEntity.BIRTH_CERTIFICATE -> DocumentType.BIRTH_CERTIFICATE
            DocumentRequirementEntity.DocumentTypeEntity.ADOPTION_CERTIFICATE -> DocumentType.ADOPTION_CERTIFICATE
            DocumentRequirementEntity.DocumentTypeEntity.PAPER_DRIVING_LICENCE -> DocumentType.PAPER_DRIVING_LICENCE
            DocumentRequirementEntity.DocumentTypeEntity.MARRIAGE_CERTIFICATE -> DocumentType.MARRIAGE_CERTIFICATE
            DocumentRequirementEntity.DocumentTypeEntity.ACCOUNT_OPENING_LETTER -> DocumentType.ACCOUNT_OPENING_LETTER
            DocumentRequirementEntity.DocumentTypeEntity.BENEFIT_STATEMENT -> DocumentType.BENEFIT_STATEMENT
            DocumentRequirementEntity.DocumentTypeEntity.MORTGAGE_STATEMENT -> DocumentType.MORTGAGE_STATEMENT
            DocumentRequirementEntity.DocumentTypeEntity.FINANCIAL_STATEMENT -> DocumentType.FINANCIAL_STATEMENT
            DocumentRequirementEntity.DocumentTypeEntity.EMPLOYEE_TAX_FORM -> DocumentType.EMPLOYEE_TAX_FORM
            DocumentRequirementEntity.DocumentTypeEntity.EMPLOYMENT_SPONSORSHIP_LETTER -> DocumentType.EMPLOYMENT_SPONSORSHIP_LETTER
            DocumentRequirementEntity.DocumentTypeEntity.IMMIGRATION_DOCUMENT -> DocumentType.IMMIGRATION_DOCUMENT
            DocumentRequirementEntity.DocumentTypeEntity.EDUCATION_LETTER -> DocumentType.EDUCATION_LETTER
            DocumentRequirementEntity.DocumentTypeEntity.DVLA_FORM -> DocumentType.DVLA_FORM
            DocumentRequirementEntity.DocumentTypeEntity.VETERAN_CARD -> DocumentType.VETERAN_CARD
            DocumentRequirementEntity.DocumentTypeEntity.HEALTH_INSURANCE_CARD -> DocumentType.HEALTH_INSURANCE_CARD
            DocumentRequirementEntity.DocumentTypeEntity.TAX_NOTIFICATION -> DocumentType.TAX_NOTIFICATION
            // UNKNOWN is the only entity value reached from more than one DocumentType. Whatever
            // DocumentTypeDataToEntityMapper sent to its else branch comes back here as
            // DocumentType.UNKNOWN, so the original value cannot be recovered.
            DocumentRequirementEntity.DocumentTypeEntity.UNKNOWN -> DocumentType.UNKNOWN
        }
    }

}
