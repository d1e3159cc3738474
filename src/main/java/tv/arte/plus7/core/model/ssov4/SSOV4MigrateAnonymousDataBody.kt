/*
 * Holds the anonymous and user access tokens, serialized by Jackson under their field names.
 */
package tv.arte.plus7.core.model.ssov4

import com.fasterxml.jackson.annotation.JsonProperty

data class SSOV4MigrateAnonymousDataBody(
    @field:JsonProperty("anonymousAccessToken")
    val anonymousAccessToken: String,

    @field:JsonProperty("userAccessToken")
    val userAccessToken: String
)
