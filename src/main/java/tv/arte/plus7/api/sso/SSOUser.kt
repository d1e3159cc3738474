/*
 * Holds a user profile read from and written as JSON by Jackson: unknown fields are ignored on
 * reading and null fields are left out on writing. The birthdate arrives as one text field, and
 * getBirthdayList splits it into separate day, month and year strings.
 */
package tv.arte.plus7.api.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
data class SSOUser(
  @JsonProperty("type")
  val type: String?,
  @JsonProperty("uid")
  val uid: String?,
  @JsonProperty("firstName")
  val firstName: String?,
  @JsonProperty("lastName")
  val lastName: String?,
  @JsonProperty("email")
  val email: String?,
  @JsonProperty("emailVerified")
  val emailVerified: Boolean?,
  @JsonProperty("acceptTOS")
  val acceptTos: Boolean?,
  @JsonProperty("street")
  val street: String?,
  @JsonProperty("city")
  val city: String?,
  @JsonProperty("zipCode")
  val zipCode: String?,
  @JsonProperty("country")
  val country: String?,
  @JsonProperty("phoneNumber")
  val phoneNumber: String?,
  @JsonProperty("birthdate")
  val birthdate: String?,
  @JsonProperty("image")
  val userImages: SSOUserImage?,
  @JsonProperty("ageVerificationToken")
  val ageVerificationToken: String?,
  @JsonProperty("ageVerificationDate")
  val ageVerificationDate: String?,
  @JsonProperty("over16")
  val overSixteen: Boolean,
  @JsonProperty("over18")
  val overEighteen: Boolean,
){
  /**
   * Expects the month first, as in 03/07/1990; text in any other layout fails to parse.
   */
  private val dateFormat: SimpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)

  /**
   * Always returns exactly three strings, day then month then year, so callers can index 0 to 2; a
   * null, blank or unparseable birthdate gives three empty strings.
   */
  fun getBirthdayList(): List<String>{
    birthdate?.let {
      if (it.isBlank()){
        return listOf("","","")
      }

      try {
        val date: Date = dateFormat.parse(it)
        val cal = Calendar.getInstance()
        cal.time = date
        // Calendar months count from zero, hence the +1: 03/07/1990 yields ["7", "3", "1990"].
        return listOf(
            cal.get(Calendar.DAY_OF_MONTH).toString(),
            (cal.get(Calendar.MONTH)+1).toString(),
            cal.get(Calendar.YEAR).toString())
      } catch (ignore: ParseException) {

      }
    }
    return listOf("","","")
  }
}
