/*
 * Declares three-letter country codes and a parcelable enum of document types as shown on screens.
 * Each enum value gets its display name by passing itself and a country code to DocumentName.of.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each code follows ISO 3166-1 alpha-3, which is why the UK is GBR and the United Arab Emirates is
 * ARE.
 */
const val USA_ISO3CODE = "USA"

const val UK_ISO3CODE = "GBR"

const val AUSTRALIA_ISO3CODE = "AUS"

const val CANADA_ISO3CODE = "CAN"

const val RUSSIA_ISO3CODE = "RUS"

const val MEXICO_ISO3CODE = "MEX"

const val FRANCE_ISO3CODE = "FRA"

const val TURKEY_ISO3CODE = "TUR"

const val JAPAN_ISO3CODE = "JPN"

const val INDONESIA_ISO3CODE = "IDN"

const val SAUDI_ARABIA_ISO3CODE = "SAU"

const val HONG_KONG_ISO3CODE = "HKG"

const val ITALY_ISO3CODE = "ITA"

const val UAE_ISO3CODE = "ARE"

const val SINGAPORE_ISO3CODE = "SGP"

const val PHILIPPINES_ISO3CODE = "PHL"

const val IRELAND_ISO3CODE = "IRL"

const val PANAMA_ISO3CODE = "PAN"

const val ISRAEL_ISO3CODE = "ISR"

const val INDIA_ISO3CODE = "IND"

/**
 * The document types as the screens show them.
 */
@Parcelize
enum class DocumentTypeViewData : Parcelable {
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
    TAX_NOTIFICATION,
    /**
     * UNKNOWN is an ordinary entry, so getDocumentName still hands it to DocumentName.of like any
     * other value.
     */
    UNKNOWN,
    /**
     * The semicolon ends the entry list, which Kotlin requires before the enum can declare the
     * member below.
     */
    ;

    /** The type's name on the screens, for a document of the country [countryIso3Code]. */
    fun getDocumentName(countryIso3Code: String): DocumentName = DocumentName.of(this, countryIso3Code)
}
