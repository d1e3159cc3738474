/*
 * Read state reporting progress as an Int; nothing here limits its range.
 */
package com.renbelia.mobile.android.mrtd.domain.model

data class StateReadingProgress(val progress: Int) : MrtdReadState()
