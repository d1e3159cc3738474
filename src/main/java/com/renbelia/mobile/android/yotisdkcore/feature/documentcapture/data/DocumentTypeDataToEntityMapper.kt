/*
 * Converts a data-layer DocumentType into the domain's
 * DocumentRequirementEntity.DocumentTypeEntity by matching each value to the entity constant of
 * the same name. It is the counterpart of DocumentTypeEntityToDataMapper, and the two together let
 * a document type cross between the data and domain layers. The single map method holds no state,
 * so one instance can be shared and called in any order. A value without its own branch becomes
 * UNKNOWN instead of failing.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.DocumentType
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity

/**
 * DocumentRequirementEntity.DocumentTypeEntity mapper
 */
internal class DocumentTypeDataToEntityMapper :
    Mapper<DocumentType, DocumentRequirementEntity.DocumentTypeEntity> {

    /**
     * Implements Mapper's map for this pair of types and always returns an entity constant,
     * because every path through the when ends in one. Example: DocumentType.PASSPORT gives
     * DocumentTypeEntity.PASSPORT, and passing that through DocumentTypeEntityToDataMapper gives
     * DocumentType.PASSPORT again.
     */
    override fun map(
        from: DocumentType
    ): DocumentRequirementEntity.DocumentTypeEntity {
        // Each branch is a plain equality test, so the order of the 46 named branches does not
        // change the result. The else branch makes the when exhaustive on its own, so a value
        // added to DocumentType still compiles here and maps to UNKNOWN until it gets its own
        // branch.
        return when (from) {
            // Names match one to one across the two types. Keep these branches in step with
            // DocumentTypeEntityToDataMapper so that a round trip returns the value it started
            // with.
            DocumentType.PASSPORT -> DocumentRequirementEntity.DocumentTypeEntity.PASSPORT
            DocumentType.DRIVING_LICENCE -> DocumentRequirementEntity.DocumentTypeEntity.DRIVING_LICENCE
            DocumentType.NATIONAL_ID -> DocumentRequirementEntity.DocumentTypeEntity.NATIONAL_ID
            DocumentType.STATE_ID -> DocumentRequirementEntity.DocumentTypeEntity.STATE_ID
            DocumentType.MYKAD -> DocumentRequirementEntity.DocumentTypeEntity.MYKAD
            DocumentType.AADHAAR -> DocumentRequirementEntity.DocumentTypeEntity.AADHAAR
            DocumentType.PAN -> DocumentRequirementEntity.DocumentTypeEntity.PAN
            DocumentType.SSS_ID_CARD -> DocumentRequirementEntity.DocumentTypeEntity.SSS_ID_CARD
            DocumentType.POSTAL_ID -> DocumentRequirementEntity.DocumentTypeEntity.POSTAL_ID
            DocumentType.RESIDENCE_PERMIT -> DocumentRequirementEntity.DocumentTypeEntity.RESIDENCE_PERMIT
            DocumentType.PROFESSIONAL_ID -> DocumentRequirementEntity.DocumentTypeEntity.PROFESSIONAL_ID
            DocumentType.VOTER_ID -> DocumentRequirementEntity.DocumentTypeEntity.VOTER_ID
            DocumentType.HEALTH_CARD_QUEBEC -> DocumentRequirementEntity.DocumentTypeEntity.HEALTH_CARD_QUEBEC
            DocumentType.NEXUS_CARD -> DocumentRequirementEntity.DocumentTypeEntity.NEXUS_CARD
            DocumentType.PHILSYS_ID -> DocumentRequirementEntity.DocumentTypeEntity.PHILSYS_ID
            DocumentType.UMID -> DocumentRequirementEntity.DocumentTypeEntity.UMID
            DocumentType.YOUNG_SCOT_CARD -> DocumentRequirementEntity.DocumentTypeEntity.YOUNG_SCOT_CARD
            DocumentType.INDIAN_STATUS_CARD -> DocumentRequirementEntity.DocumentTypeEntity.INDIAN_STATUS_CARD
            DocumentType.CITIZEN_CARD -> DocumentRequirementEntity.DocumentTypeEntity.CITIZEN_CARD
            DocumentType.POST_OFFICE_PASS_CARD -> DocumentRequirementEntity.DocumentTypeEntity.POST_OFFICE_PASS_CARD
            DocumentType.HEALTH_CARD -> DocumentRequirementEntity.DocumentTypeEntity.HEALTH_CARD
            DocumentType.WORK_PERMIT -> DocumentRequirementEntity.DocumentTypeEntity.WORK_PERMIT
            // The bill, statement and letter types from here down map the same way as the cards
            // above, and nothing in this mapper treats them differently.
            DocumentType.UTILITY_BILL -> DocumentRequirementEntity.DocumentTypeEntity.UTILITY_BILL
            DocumentType.COUNCIL_TAX_BILL -> DocumentRequirementEntity.DocumentTypeEntity.COUNCIL_TAX_BILL
            DocumentType.PHONE_BILL -> DocumentRequirementEntity.DocumentTypeEntity.PHONE_BILL
            DocumentType.BANK_STATEMENT -> DocumentRequirementEntity.DocumentTypeEntity.BANK_STATEMENT
            DocumentType.MILITARY_CARD -> DocumentRequirementEntity.DocumentTypeEntity.MILITARY_CARD
            DocumentType.SUPPLEMENTARY_PASS_CARD -> DocumentRequirementEntity.DocumentTypeEntity.SUPPLEMENTARY_PASS_CARD
            DocumentType.FIREARMS_LICENCE -> DocumentRequirementEntity.DocumentTypeEntity.FIREARMS_LICENCE
            // This long name has its own entity constant and is not folded into BIRTH_CERTIFICATE
            // on the next line, so the two stay separate through a round trip.
            DocumentType.BIRTH_CERTIFICATE_ISSUED_WITHIN_12_MONTHS_OF_BIRTH -> DocumentRequirementEntity.DocumentTypeEntity.BIRTH_CERTIFICATE_ISSUED_WITHIN_12_MONTHS_OF_BIRTH
            DocumentType.BIRTH_CERTIFICATE -> DocumentRequirementEntity.DocumentTypeEntity.BIRTH_CERTIFICATE
            DocumentType.ADOPTION_CERTIFICATE -> DocumentRequirementEntity.DocumentTypeEntity.ADOPTION_CERTIFICATE
            DocumentType.PAPER_DRIVING_LICENCE -> DocumentRequirementEntity.DocumentTypeEntity.PAPER_DRIVING_LICENCE
            DocumentType.MARRIAGE_CERTIFICATE -> DocumentRequirementEntity.DocumentTypeEntity.MARRIAGE_CERTIFICATE
            DocumentType.ACCOUNT_OPENING_LETTER -> DocumentRequirementEntity.DocumentTypeEntity.ACCOUNT_OPENING_LETTER
            DocumentType.BENEFIT_STATEMENT -> DocumentRequirementEntity.DocumentTypeEntity.BENEFIT_STATEMENT
            DocumentType.MORTGAGE_STATEMENT -> DocumentRequirementEntity.DocumentTypeEntity.MORTGAGE_STATEMENT
            DocumentType.FINANCIAL_STATEMENT -> DocumentRequirementEntity.DocumentTypeEntity.FINANCIAL_STATEMENT
            DocumentType.EMPLOYEE_TAX_FORM -> DocumentRequirementEntity.DocumentTypeEntity.EMPLOYEE_TAX_FORM
            DocumentType.EMPLOYMENT_SPONSORSHIP_LETTER -> DocumentRequirementEntity.DocumentTypeEntity.EMPLOYMENT_SPONSORSHIP_LETTER
            DocumentType.IMMIGRATION_DOCUMENT -> DocumentRequirementEntity.DocumentTypeEntity.IMMIGRATION_DOCUMENT
            DocumentType.EDUCATION_LETTER -> DocumentRequirementEntity.DocumentTypeEntity.EDUCATION_LETTER
            DocumentType.DVLA_FORM -> DocumentRequirementEntity.DocumentTypeEntity.DVLA_FORM
            DocumentType.VETERAN_CARD -> DocumentRequirementEntity.DocumentTypeEntity.VETERAN_CARD
            DocumentType.HEALTH_INSURANCE_CARD -> DocumentRequirementEntity.DocumentTypeEntity.HEALTH_INSURANCE_CARD
            // This is the last named branch. DocumentType.UNKNOWN exists, as
            // DocumentTypeEntityToDataMapper shows, but has no branch here, so it reaches the else
            // and still maps to UNKNOWN. Any other value not listed above does the same.
            DocumentType.TAX_NOTIFICATION -> DocumentRequirementEntity.DocumentTypeEntity.TAX_NOTIFICATION
            else -> DocumentRequirementEntity.DocumentTypeEntity.UNKNOWN
        }
    }

}
