/*
 * Shared keys under which the country selection result is posted and read back.
 */
@file:JvmName("CountrySelectionCoordinatorKt")

package com.renbelia.mobile.android.documentcapture.view.selection

const val COUNTRY_SELECTION_REQUEST_KEY = "COUNTRY_SELECTION_REQUEST_KEY"

const val COUNTRY_SELECTION_RESULT_KEY = "COUNTRY_SELECTION_RESULT_KEY"
