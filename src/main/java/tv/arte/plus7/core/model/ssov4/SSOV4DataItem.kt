/*
 * Jackson maps one data item: its "@id", program ID and teaser URL, each nullable, with unknown
 * properties ignored.
 */
package tv.arte.plus7.core.model.ssov4

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOV4DataItem(
    @JsonProperty("@id")
    val uniqueId: String?,

    @JsonProperty("programId")
    val programId: String?,

    @JsonProperty("teaser")
    val teaserEmacUrl: String?
)
