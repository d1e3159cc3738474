/*
 * Lists the document kinds that the JSON may name, and Gson binds each to an exact string. Most
 * constants match their string, but a few use different wire names, and UNKNOWN carries no
 * annotation. Gson yields null for a string not listed here, and Document's type getter then turns
 * that null into UNKNOWN.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

enum class DocumentType {
    @SerializedName("PASSPORT") PASSPORT,
    @SerializedName("DRIVING_LICENCE") DRIVING_LICENCE,
    @SerializedName("NATIONAL_ID") NATIONAL_ID,
    @SerializedName("STATE_ID") STATE_ID,
    @SerializedName("MYKAD") MYKAD,
    @SerializedName("AADHAAR") AADHAAR,
    @SerializedName("PAN") PAN,
    @SerializedName("SSS_ID_CARD") SSS_ID_CARD,
    @SerializedName("POSTAL_ID") POSTAL_ID,
    @SerializedName("RESIDENCE_PERMIT") RESIDENCE_PERMIT,
    @SerializedName("PROFESSIONAL_ID") PROFESSIONAL_ID,
    @SerializedName("VOTER_ID") VOTER_ID,
    @SerializedName("HEALTH_CARD_QUEBEC") HEALTH_CARD_QUEBEC,
    @SerializedName("NEXUS_CARD") NEXUS_CARD,
    @SerializedName("PHILSYS_ID") PHILSYS_ID,
    @SerializedName("UMID") UMID,
    /**
     * From here to POSTOFFICE the wire strings differ from the constant names. Gson matches on the
     * annotation, not the Kotlin name, so renaming a constant alone leaves parsing unchanged.
     */
    @SerializedName("YOUNGSCOT") YOUNG_SCOT_CARD,
    @SerializedName("SCIS") INDIAN_STATUS_CARD,
    @SerializedName("CITIZENCARD") CITIZEN_CARD,
    @SerializedName("POSTOFFICE") POST_OFFICE_PASS_CARD,
    @SerializedName("HEALTH_CARD") HEALTH_CARD,
    @SerializedName("WORK_PERMIT") WORK_PERMIT,
    @SerializedName("UTILITY_BILL") UTILITY_BILL,
    @SerializedName("COUNCIL_TAX_BILL") COUNCIL_TAX_BILL,
    @SerializedName("PHONE_BILL") PHONE_BILL,
    @SerializedName("BANK_STATEMENT") BANK_STATEMENT,
    @SerializedName("MILITARY_CARD") MILITARY_CARD,
    @SerializedName("SUPPLEMENTARY_PASS_CARD") SUPPLEMENTARY_PASS_CARD,
    @SerializedName("FIREARMS_LICENCE") FIREARMS_LICENCE,
    /**
     * The annotation sits on its own line only for length, and it binds the full string to the
     * constant below.
     */
    @SerializedName("BIRTH_CERTIFICATE_ISSUED_WITHIN_12_MONTHS_OF_BIRTH")
    BIRTH_CERTIFICATE_ISSUED_WITHIN_12_MONTHS_OF_BIRTH,
    @SerializedName("BIRTH_CERTIFICATE") BIRTH_CERTIFICATE,
    @SerializedName("ADOPTION_CERTIFICATE") ADOPTION_CERTIFICATE,
    @SerializedName("PAPER_DRIVING_LICENCE") PAPER_DRIVING_LICENCE,
    @SerializedName("MARRIAGE_CERTIFICATE") MARRIAGE_CERTIFICATE,
    @SerializedName("ACCOUNT_OPENING_LETTER") ACCOUNT_OPENING_LETTER,
    @SerializedName("BENEFIT_STATEMENT") BENEFIT_STATEMENT,
    @SerializedName("MORTGAGE_STATEMENT") MORTGAGE_STATEMENT,
    @SerializedName("FINANCIAL_STATEMENT") FINANCIAL_STATEMENT,
    @SerializedName("EMPLOYEE_TAX_FORM") EMPLOYEE_TAX_FORM,
    @SerializedName("EMPLOYMENT_SPONSORSHIP_LETTER") EMPLOYMENT_SPONSORSHIP_LETTER,
    @SerializedName("IMMIGRATION_DOCUMENT") IMMIGRATION_DOCUMENT,
    @SerializedName("EDUCATION_LETTER") EDUCATION_LETTER,
    @SerializedName("DVLA_FORM") DVLA_FORM,
    @SerializedName("VETERAN_CARD") VETERAN_CARD,
    @SerializedName("HEALTH_INSURANCE_CARD") HEALTH_INSURANCE_CARD,
    @SerializedName("TAX_NOTIFICATION") TAX_NOTIFICATION,
    /**
     * With no annotation, Gson matches this constant by its own name, the string UNKNOWN. Document
     * also falls back to it.
     */
    UNKNOWN
}
