/*
 * Picks the pair of string resources that names a document type on screen, and flags the names
 * that already carry a nationality. The single factory of() switches on the view-level type. The
 * issuing country's ISO3 code matters only for driving licences, and every other branch ignores
 * it. The result holds resource ids, not text, so callers must resolve them before showing them.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view

import androidx.annotation.StringRes
import com.renbelia.mobile.android.yotisdkcore.R

/**
 * How a document type is named on the screens: its name, the name as it reads inside a sentence,
 * and whether the name already tells the issuing country (a demonym before it would repeat it).
 */
data class DocumentName(
    @StringRes val name: Int,
    @StringRes val lowercaseName: Int,
    val implicitNationality: Boolean = false
) {

    /**
     * of() keeps no state and is a pure lookup. The same type and country always give equal
     * DocumentName values, which data class equality lets callers compare.
     */
    companion object {

        /** Driving licences of the United States and Canada are named the way those countries name them. */
        fun of(documentType: DocumentTypeViewData, countryIso3Code: String): DocumentName = when (documentType) {
            // The when has no else branch, so it must list every DocumentTypeViewData value. A
            // value added there will not compile until it gets a branch here. Passport keeps
            // implicitNationality false, so it is not treated as naming its country.
            DocumentTypeViewData.PASSPORT -> DocumentName(R.string.yds_document_name_passport, R.string.yds_document_name_passport_lowercase)
            // Only this branch reads countryIso3Code. The test is exact string equality, so a code
            // that differs in case from USA_ISO3CODE or CANADA_ISO3CODE falls to the else branch.
            DocumentTypeViewData.DRIVING_LICENCE ->
                if (countryIso3Code == USA_ISO3CODE || countryIso3Code == CANADA_ISO3CODE) {
                    // For example, DRIVING_LICENCE with a code equal to USA_ISO3CODE or
                    // CANADA_ISO3CODE gets the drivers_license pair of strings.
                    DocumentName(R.string.yds_document_name_drivers_license, R.string.yds_document_name_drivers_license_lowercase)
                } else {
                    // Every other country code gets the driving_licence pair.
                    DocumentName(R.string.yds_document_name_driving_licence, R.string.yds_document_name_driving_licence_lowercase)
                }
            DocumentTypeViewData.NATIONAL_ID -> DocumentName(R.string.yds_document_name_national_id, R.string.yds_document_name_national_id_lowercase)
            DocumentTypeViewData.STATE_ID -> DocumentName(R.string.yds_document_name_state_id, R.string.yds_document_name_state_id_lowercase)
            // From here on, implicitNationality is true for thirteen types: MYKAD, AADHAAR, PAN,
            // SSS_ID_CARD, HEALTH_CARD_QUEBEC, NEXUS_CARD, PHILSYS_ID, UMID, YOUNG_SCOT_CARD,
            // INDIAN_STATUS_CARD, CITIZEN_CARD, POST_OFFICE_PASS_CARD and DVLA_FORM. Every other
            // branch takes the default false.
            DocumentTypeViewData.MYKAD -> DocumentName(R.string.yds_document_name_mykad, R.string.yds_document_name_mykad_lowercase, implicitNationality = true)
            DocumentTypeViewData.AADHAAR -> DocumentName(R.string.yds_document_name_aadhaar, R.string.yds_document_name_aadhaar_lowercase, implicitNationality = true)
            DocumentTypeViewData.PAN -> DocumentName(R.string.yds_document_name_pan, R.string.yds_document_name_pan_lowercase, implicitNationality = true)
            DocumentTypeViewData.SSS_ID_CARD -> DocumentName(R.string.yds_document_name_sss_id_card, R.string.yds_document_name_sss_id_card_lowercase, implicitNationality = true)
            // The generic ids from here to VOTER_ID leave the flag false, so their names are not
            // taken to imply a country.
            DocumentTypeViewData.POSTAL_ID -> DocumentName(R.string.yds_document_name_postal_id, R.string.yds_document_name_postal_id_lowercase)
            DocumentTypeViewData.RESIDENCE_PERMIT -> DocumentName(R.string.yds_document_name_residence_permit, R.string.yds_document_name_residence_permit_lowercase)
            DocumentTypeViewData.PROFESSIONAL_ID -> DocumentName(R.string.yds_document_name_professional_id, R.string.yds_document_name_professional_id_lowercase)
            DocumentTypeViewData.VOTER_ID -> DocumentName(R.string.yds_document_name_voter_id, R.string.yds_document_name_voter_id_lowercase)
            // HEALTH_CARD_QUEBEC is flagged, while the plain HEALTH_CARD further down is not. The
            // two types also get separate strings.
            DocumentTypeViewData.HEALTH_CARD_QUEBEC -> DocumentName(R.string.yds_document_name_health_card_quebec, R.string.yds_document_name_health_card_quebec_lowercase, implicitNationality = true)
            DocumentTypeViewData.NEXUS_CARD -> DocumentName(R.string.yds_document_name_nexus_card, R.string.yds_document_name_nexus_card_lowercase, implicitNationality = true)
            DocumentTypeViewData.PHILSYS_ID -> DocumentName(R.string.yds_document_name_philsys_id, R.string.yds_document_name_philsys_id_lowercase, implicitNationality = true)
            DocumentTypeViewData.UMID -> DocumentName(R.string.yds_document_name_umid, R.string.yds_document_name_umid_lowercase, implicitNationality = true)
            DocumentTypeViewData.YOUNG_SCOT_CARD -> DocumentName(R.string.yds_document_name_young_scot_card, R.string.yds_document_name_young_scot_card_lowercase, implicitNationality = true)
            DocumentTypeViewData.INDIAN_STATUS_CARD -> DocumentName(R.string.yds_document_name_indian_status_card, R.string.yds_document_name_indian_status_card_lowercase, implicitNationality = true)
            DocumentTypeViewData.CITIZEN_CARD -> DocumentName(R.string.yds_document_name_citizen_card, R.string.yds_document_name_citizen_card_lowercase, implicitNationality = true)
            DocumentTypeViewData.POST_OFFICE_PASS_CARD -> DocumentName(R.string.yds_document_name_post_office_pass_card, R.string.yds_document_name_post_office_pass_card_lowercase, implicitNationality = true)
            DocumentTypeViewData.HEALTH_CARD -> DocumentName(R.string.yds_document_name_health_card, R.string.yds_document_name_health_card_lowercase)
            DocumentTypeViewData.WORK_PERMIT -> DocumentName(R.string.yds_document_name_work_permit, R.string.yds_document_name_work_permit_lowercase)
            // None of the bills, statements and letters from here on is flagged, except DVLA_FORM.
            DocumentTypeViewData.UTILITY_BILL -> DocumentName(R.string.yds_document_name_utility_bill, R.string.yds_document_name_utility_bill_lowercase)
            DocumentTypeViewData.COUNCIL_TAX_BILL -> DocumentName(R.string.yds_document_name_council_tax_bill, R.string.yds_document_name_council_tax_bill_lowercase)
            DocumentTypeViewData.PHONE_BILL -> DocumentName(R.string.yds_document_name_phone_bill, R.string.yds_document_name_phone_bill_lowercase)
            DocumentTypeViewData.BANK_STATEMENT -> DocumentName(R.string.yds_document_name_bank_statement, R.string.yds_document_name_bank_statement_lowercase)
            DocumentTypeViewData.MILITARY_CARD -> DocumentName(R.string.yds_document_name_military_card, R.string.yds_document_name_military_card_lowercase)
            DocumentTypeViewData.SUPPLEMENTARY_PASS_CARD -> DocumentName(R.string.yds_document_name_supplementary_pass_card, R.string.yds_document_name_supplementary_pass_card_lowercase)
            DocumentTypeViewData.FIREARMS_LICENCE -> DocumentName(R.string.yds_document_name_firearms_licence, R.string.yds_document_name_firearms_licence_lowercase)
            DocumentTypeViewData.BIRTH_CERTIFICATE_ISSUED_WITHIN_12_MONTHS_OF_BIRTH -> DocumentName(R.string.yds_document_name_birth_certificate_issued_within_12_months_of_birth, R.string.yds_document_name_birth_certificate_issued_within_12_months_of_birth_lowercase)
            DocumentTypeViewData.BIRTH_CERTIFICATE -> DocumentName(R.string.yds_document_name_birth_certificate, R.string.yds_document_name_birth_certificate_lowercase)
            DocumentTypeViewData.ADOPTION_CERTIFICATE -> DocumentName(R.string.yds_document_name_adoption_certificate, R.string.yds_document_name_adoption_certificate_lowercase)
            // PAPER_DRIVING_LICENCE ignores the country. A code equal to USA_ISO3CODE or
            // CANADA_ISO3CODE still gets the paper_driving_licence strings, unlike
            // DRIVING_LICENCE.
            DocumentTypeViewData.PAPER_DRIVING_LICENCE -> DocumentName(R.string.yds_document_name_paper_driving_licence, R.string.yds_document_name_paper_driving_licence_lowercase)
            DocumentTypeViewData.MARRIAGE_CERTIFICATE -> DocumentName(R.string.yds_document_name_marriage_certificate, R.string.yds_document_name_marriage_certificate_lowercase)
            DocumentTypeViewData.ACCOUNT_OPENING_LETTER -> DocumentName(R.string.yds_document_name_account_opening_letter, R.string.yds_document_name_account_opening_letter_lowercase)
            DocumentTypeViewData.BENEFIT_STATEMENT -> DocumentName(R.string.yds_document_name_benefit_statement, R.string.yds_document_name_benefit_statement_lowercase)
            DocumentTypeViewData.MORTGAGE_STATEMENT -> DocumentName(R.string.yds_document_name_mortgage_statement, R.string.yds_document_name_mortgage_statement_lowercase)
            DocumentTypeViewData.FINANCIAL_STATEMENT -> DocumentName(R.string.yds_document_name_financial_statement, R.string.yds_document_name_financial_statement_lowercase)
            DocumentTypeViewData.EMPLOYEE_TAX_FORM -> DocumentName(R.string.yds_document_name_employee_tax_form, R.string.yds_document_name_employee_tax_form_lowercase)
            DocumentTypeViewData.EMPLOYMENT_SPONSORSHIP_LETTER -> DocumentName(R.string.yds_document_name_employment_sponsorship_letter, R.string.yds_document_name_employment_sponsorship_letter_lowercase)
            DocumentTypeViewData.IMMIGRATION_DOCUMENT -> DocumentName(R.string.yds_document_name_immigration_document, R.string.yds_document_name_immigration_document_lowercase)
            DocumentTypeViewData.EDUCATION_LETTER -> DocumentName(R.string.yds_document_name_education_letter, R.string.yds_document_name_education_letter_lowercase)
            DocumentTypeViewData.DVLA_FORM -> DocumentName(R.string.yds_document_name_dvla_form, R.string.yds_document_name_dvla_form_lowercase, implicitNationality = true)
            DocumentTypeViewData.VETERAN_CARD -> DocumentName(R.string.yds_document_name_veteran_card, R.string.yds_document_name_veteran_card_lowercase)
            DocumentTypeViewData.HEALTH_INSURANCE_CARD -> DocumentName(R.string.yds_document_name_health_insurance_card, R.string.yds_document_name_health_insurance_card_lowercase)
            DocumentTypeViewData.TAX_NOTIFICATION -> DocumentName(R.string.yds_document_name_tax_notification, R.string.yds_document_name_tax_notification_lowercase)
            // UNKNOWN gets named strings like any other type, so of() returns a DocumentName for
            // every input and never throws.
            DocumentTypeViewData.UNKNOWN -> DocumentName(R.string.yds_document_name_unknown, R.string.yds_document_name_unknown_lowercase)
        }
    }
}
