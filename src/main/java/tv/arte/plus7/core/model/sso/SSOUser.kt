/*
 * Holds a user profile mapped by Jackson from JSON, ignoring unknown keys and omitting null fields
 * when written back. Its one computed member splits the birthdate string into separate day, month
 * and year strings.
 */
package tv.arte.plus7.core.model.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class SSOUser(
    @JsonProperty("type") val type: String?,
    @JsonProperty("uid") val uid: String?,
    @JsonProperty("userId") val userId: String?,
    @JsonProperty("firstName") val firstName: String?,
    @JsonProperty("lastName") val lastName: String?,
    @JsonProperty("email") val email: String?,
    @JsonProperty("emailVerified") val emailVerified: Boolean?,
    @JsonProperty("acceptTOS") val acceptTos: Boolean?,
    @JsonProperty("street") val street: String?,
    @JsonProperty("city") val city: String?,
    @JsonProperty("zipCode") val zipCode: String?,
    @JsonProperty("country") val country: String?,
    @JsonProperty("phoneNumber") val phoneNumber: String?,
    @JsonProperty("birthdate") val birthdate: String?,
    @JsonProperty("image") val userImages: SSOUserImage?,
    @JsonProperty("ageVerificationToken") val ageVerificationToken: String?,
    @JsonProperty("ageVerificationDate") val ageVerificationDate: String?,
    @JsonProperty("over16") val overSixteen: Boolean,
    @JsonProperty("over18") val overEighteen: Boolean,
    @JsonProperty("avatar") val avatar: SSOAvatar?,
    @JsonProperty("tags") val tags: EntityTags?
) {
    /**
     * Wraps the entity tag strings found under the tags key; the list itself is declared
     * non-nullable.
     */
    data class EntityTags(
        @JsonProperty("entity") val entities: List<String>
    )

    /**
     * Declared in the class body, so it stays out of equals, hashCode, toString and copy, and one
     * instance serves every call on this user.
     */
    private val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)

    /**
     * Always returns three strings in day, month, year order; a null, blank or unparseable
     * birthdate gives three empty strings.
     */
    fun getBirthdayList(): List<String> {
        val birthday = birthdate
        return if (birthday.isNullOrBlank()) listOf("", "", "") else {
            try {
                // Month comes first, so "03/07/1990" yields day "7", month "3" and year "1990",
                // with no zero padding.
                val date = dateFormat.parse(birthday)
                val calendar = Calendar.getInstance().apply {
                    time = date
                }
                val day = calendar[Calendar.DATE].toString()
                // Calendar months count from zero, so March comes back as 2 and is shifted to 3.
                val mont = (calendar[Calendar.MONTH] + 1).toString()
                val year = calendar[Calendar.YEAR].toString()
                listOf<String>(day, mont, year)
            } catch (ex: ParseException) {
                listOf("", "", "")
            }
        }
    }
}
