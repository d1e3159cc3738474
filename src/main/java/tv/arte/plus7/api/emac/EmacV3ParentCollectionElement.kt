/*
 * Reads a parent collection entry from JSON, ignoring unknown fields; each property may be missing
 * and then stays null.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacV3ParentCollectionElement(
    @JsonProperty("programId") val programId: String? = null,

    @JsonProperty("catalogType") val catalogType: CatalogType? = null,

    @JsonProperty("deeplink") val deeplink: String? = null,

    ) {
    enum class CatalogType {
        /**
         * Jackson maps an unrecognised catalogType string here when the mapper enables reading
         * unknown enum values as their default.
         */
        @JsonEnumDefaultValue
        UNKNOWN,
        @JsonProperty("SERIES")
        SERIES,
    }
}
