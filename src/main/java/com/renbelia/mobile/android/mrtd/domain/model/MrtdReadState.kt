/*
 * Sealed root for the states a document read can report.
 */
package com.renbelia.mobile.android.mrtd.domain.model

sealed class MrtdReadState
