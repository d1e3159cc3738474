/*
 * Describes a media period, possibly an ad, and gives each instance a random UUID when it is
 * built. Equality, hashing and toString all include that UUID. Two models built from the same
 * arguments are therefore not equal. copy() also runs the constructor and gets a fresh UUID.
 */
package io.evrirex.streamanalytics

import java.util.UUID

data class PeriodModel(val periodNumber: Int?, val periodUri: String?, val serverSideAd: Boolean?, val adGroup: Int? = null, val adIdInGroup: Int? = null, val durationMs: Long?, val oldPosition: Long?, val newPosition: Long?) {
    /**
     * It is random for each instance, so it identifies this object rather than its contents.
     */
    val periodUid = UUID.randomUUID().toString()

    // periodUid takes part in equality although it is not a constructor property
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeriodModel) return false
        // periodUid is checked first, so the check stops early for distinct instances because
        // their UUIDs differ.
        return periodUid == other.periodUid &&
            periodNumber == other.periodNumber &&
            periodUri == other.periodUri &&
            serverSideAd == other.serverSideAd &&
            adGroup == other.adGroup &&
            adIdInGroup == other.adIdInGroup &&
            durationMs == other.durationMs &&
            oldPosition == other.oldPosition &&
            newPosition == other.newPosition
    }

    /**
     * Folds periodUid and each field with the multiplier 31, using 0 for null, to match equals.
     */
    override fun hashCode(): Int {
        var result = periodUid.hashCode()
        result = 31 * result + (periodNumber?.hashCode() ?: 0)
        result = 31 * result + (periodUri?.hashCode() ?: 0)
        result = 31 * result + (serverSideAd?.hashCode() ?: 0)
        result = 31 * result + (adGroup?.hashCode() ?: 0)
        result = 31 * result + (adIdInGroup?.hashCode() ?: 0)
        result = 31 * result + (durationMs?.hashCode() ?: 0)
        result = 31 * result + (oldPosition?.hashCode() ?: 0)
        result = 31 * result + (newPosition?.hashCode() ?: 0)
        return result
    }

    /**
     * Written by hand because the generated version leaves out periodUid, which is not a
     * constructor property.
     */
    override fun toString(): String {
        return "PeriodModel(periodUid=$periodUid, periodNumber=$periodNumber, periodUri=$periodUri, serverSideAd=$serverSideAd, adGroup=$adGroup, adIdInGroup=$adIdInGroup, durationMs=$durationMs, oldPosition=$oldPosition, newPosition=$newPosition)"
    }
}
