package sst.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Tracking data of a zone.
 *
 * @param code identifier of the zone
 * @param template template of the zone
 * @param title title of the zone
 * @param index position of the zone
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SstZoneTrackingData(
    @field:JsonProperty("code")
    val code: String,
    @field:JsonProperty("template")
    val template: String,
    @field:JsonProperty("title")
    val title: String,
    @field:JsonProperty("index")
    val index: Int,
) {
    // Hash and string form list the index first.
    override fun hashCode(): Int {
        // Covers the same four fields as the generated equals, so equal instances always share a
        // hash.
        var result = index.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + template.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    /**
     * Labelled SSTZoneTrackingData rather than the class name, with the index leading.
     */
    override fun toString(): String =
        "SSTZoneTrackingData(index=$index, code=$code, template=$template, title=$title)"
}
