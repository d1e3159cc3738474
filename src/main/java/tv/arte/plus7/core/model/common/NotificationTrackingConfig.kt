/*
 * Jackson model of optional program descriptors (id, category, subcategory, genre, collections);
 * every field is nullable and unknown JSON keys are skipped.
 */
package tv.arte.plus7.core.model.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationTrackingConfig(
    @JsonProperty("programId") val programId: String?,
    @JsonProperty("category") val category: String?,
    @JsonProperty("subcategory") val subCategory: String?,
    @JsonProperty("genre") val genre: String?,
    @JsonProperty("associatedCollections") val associatedCollections: Set<String>?
)
