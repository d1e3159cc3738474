/*
 * Declares a country filter interface that has no members.
 */
package com.renbelia.mobile.android.common.ui.components.country

interface CountryFilter {
}
