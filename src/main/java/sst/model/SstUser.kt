package sst.model

import com.fasterxml.jackson.annotation.JsonProperty

import tv.arte.plus7.core.model.serversidetracking.SSTUserType

/**
 * Tracking data of the user.
 *
 * @param type type
 * @param id identification string
 * @param ageVerification age verification state
 */
data class SstUser(
    @field:JsonProperty("type")
    val type: SSTUserType,
    @field:JsonProperty("id")
    val id: String?,
    @field:JsonProperty("ageVerification")
    val ageVerification: String?,
) {
    /**
     * Labelled SSTUser rather than the class name; null fields print as "null".
     */
    override fun toString(): String =
        "SSTUser(type=$type, id=$id, ageVerification=$ageVerification)"
}
