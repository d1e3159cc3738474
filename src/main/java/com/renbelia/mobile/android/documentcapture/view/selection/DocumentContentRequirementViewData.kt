/*
 * Describes content requirements a document must meet. The shown case holds a start date and
 * formats it as month and year on each read.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.parcelize.Parcelize

sealed class DocumentContentRequirementViewData : Parcelable {
    @Parcelize
    data class DateRequirementViewData(private val _fromDate: Date) : DocumentContentRequirementViewData() {
        val date: String get() {
            // A new formatter is built on every read and uses the device's default locale.
            val dateFormat = SimpleDateFormat("MM / yyyy", Locale.getDefault())
            return dateFormat.format(_fromDate)
        }
    }
}
