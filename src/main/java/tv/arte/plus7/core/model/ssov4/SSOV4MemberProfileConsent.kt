/*
 * Reads the JSON "client" field into a private string and exposes it as memberClient, which
 * safeValueFromString resolves once at construction.
 */
package tv.arte.plus7.core.model.ssov4

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOV4MemberProfileConsent(
    @field:JsonProperty("client")
    private val client: String? = null
) {
    /**
     * Because it is declared in the body, it is left out of equals and copy; it is also never
     * serialized.
     */
    @get:JsonIgnore
    val memberClient: MemberClient = MemberClient.safeValueFromString(client)

}
