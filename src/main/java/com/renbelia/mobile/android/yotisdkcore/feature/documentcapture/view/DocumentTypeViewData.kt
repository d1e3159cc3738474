package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view

const val USA_ISO3CODE = "USA"

/**
 * The alpha-3 code for the United Kingdom is "GBR", not "UK".
 */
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

/**
 * ISO 3166-1 alpha-3 code for the United Arab Emirates is "ARE", not "UAE".
 */
const val UAE_ISO3CODE = "ARE"

const val SINGAPORE_ISO3CODE = "SGP"

const val PHILIPPINES_ISO3CODE = "PHL"

const val IRELAND_ISO3CODE = "IRL"

const val PANAMA_ISO3CODE = "PAN"

const val ISRAEL_ISO3CODE = "ISR"

const val INDIA_ISO3CODE = "IND"
