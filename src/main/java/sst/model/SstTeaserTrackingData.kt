package sst.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Tracking data of a teaser.
 *
 * @param id identifier of the tracked element
 * @param programId optional identifier of the program
 * @param title title of the element
 * @param index position of the element
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SstTeaserTrackingData(
    @field:JsonProperty("id")
    val id: String,
    @field:JsonProperty("programId")
    val programId: String?,
    @field:JsonProperty("title")
    val title: String,
    @field:JsonProperty("index")
    val index: Int,
) {
    // Hash and string form list the index first.
    override fun hashCode(): Int {
        // Uses the same four fields as the generated equals, so equal instances still get equal
        // hashes.
        var result = index.hashCode()
        result = 31 * result + id.hashCode()
        // A null programId hashes to 0 through Kotlin's nullable hashCode, so no null check is
        // needed.
        result = 31 * result + programId.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String =
        "SSTTeaserTrackingData(index=$index, id=$id, programId=$programId, title=$title)"
}
