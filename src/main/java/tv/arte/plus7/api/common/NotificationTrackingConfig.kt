/*
 * Holds tracking fields read from JSON, where the subcategory key maps to subCategory and unknown
 * keys are ignored; every field may be null.
 */
package tv.arte.plus7.api.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationTrackingConfig(
    @JsonProperty("programId")
    val programId: String?,

    @JsonProperty("category")
    val category: String?,

    @JsonProperty("subcategory")
    val subCategory: String?,

    @JsonProperty("genre")
    val genre: String?,

    @JsonProperty("associatedCollections")
    val associatedCollections: Set<String>?
)
