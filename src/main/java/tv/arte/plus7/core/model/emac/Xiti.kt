/*
 * Holds tracking fields that Jackson maps to and from JSON. Unknown keys are ignored when reading,
 * and null fields are left out when writing.
 */
package tv.arte.plus7.core.model.emac

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class Xiti(
    @JsonProperty("page_name") val pageName: String?,
    @JsonProperty("chapter1") val chapter1: String?,
    @JsonProperty("chapter2") val chapter2: String?,
    @JsonProperty("chapter3") val chapter3: String?,
    @JsonProperty("x1") val x1: String?,
    @JsonProperty("x2") val x2: String?,
    @JsonProperty("s2") val s2: Int?,
    @JsonProperty("siteId") val siteId: String?,
    @JsonProperty("env_work") val envWork: String?,
    @JsonProperty("search_keywords") val searchKeywords: String?
) {
    /**
     * x4 sits outside the constructor and is never serialized, so it is set after creation and
     * does not take part in the data class equals, hashCode or copy.
     */
    @JsonIgnore var x4: String? = null
}
