/*
 * Builds a BacCredential from DocumentScanResultViewData by searching its scan results for a
 * document number, a date of birth and an expiry date. Each of the three is searched for on its
 * own, so they can come from different results. Both dates are timestamps in seconds, and
 * formatTimestamp turns them into six-digit yyMMdd strings in UTC.
 */
package com.renbelia.mobile.android.documentcapture.id.verifydetails

import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanResultViewData
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult
import com.renbelia.mobile.android.documentscan.core.domain.model.result.DateResult
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.feature.nfc.domain.model.BacCredential
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class BacCredentialMapper : Mapper<DocumentScanResultViewData, BacCredential> {

    override fun map(from: DocumentScanResultViewData): BacCredential {
        val passportNumber =
            from.scanResults.firstNotNull { (it as DocumentCaptureResult?)?.documentData?.documentNumber }
        val dateOfBirth =
            (from.scanResults.firstNotNull { (it as DocumentCaptureResult?)?.holder?.dateOfBirth } as DateResult).timeStamp!!.run {
                formatTimestamp(this)
            }
        val dateOfExpiry =
            (from.scanResults.firstNotNull { (it as DocumentCaptureResult?)?.documentData?.expiryDate } as DateResult).timeStamp!!.run {
                formatTimestamp(this)
            }

        return BacCredential((passportNumber as String), dateOfBirth, dateOfExpiry)
    }

    fun formatTimestamp(timeStamp: Long): String {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.ENGLISH)
        // The timestamp is in seconds, so it is scaled to milliseconds: 86400 becomes 86400000 ms,
        // which formats as 700102.
        calendar.timeInMillis = timeStamp * 1000
        return dateFormat.format(calendar.time)
    }

    /**
     * Maps every element, drops the nulls and returns the first value left, or null for an empty
     * list or when nothing matches.
     */
    private fun List<*>.firstNotNull(map: (Any?) -> Any?) = this.mapNotNull(map).firstOrNull()

    /**
     * The formatter uses its own UTC zone, so the calendar's zone has no effect on the output; the
     * one instance is shared by every call on this mapper.
     */
    private val dateFormat = SimpleDateFormat("yyMMdd", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
