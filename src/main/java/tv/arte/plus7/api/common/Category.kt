/*
 * Maps a category JSON object onto a data class in which only code is required and unknown keys
 * are ignored, with a display-text helper.
 */
package tv.arte.plus7.api.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Category(
        @JsonProperty("code") val code: String,
        @JsonProperty("language") val language: String?,
        @JsonProperty("label") val label: String?,
        @JsonProperty("name") val name: String?,
        @JsonProperty("description") val description: String?,
        @JsonProperty("order") val order: Int?,
        @JsonProperty("slug") val slug: String?
){
        companion object{
        /**
         * A comma-separated list of field names, kept in one string.
         */
        const val FIELDS_FOR_CATEGORIES : String = "id,code,language,label,description,order,slug"
        }

        fun getLabelOrName() : String {
                // Falls back from label to name, then to an empty string, so the result is never
                // null.
                return label ?: name ?: ""
        }
}
