package tv.arte.plus7.core.model.common

/**
 * Only the names and photo URL can change after construction.
 */
data class ArteClubUser(
    val userUid: String?,
    val loginProvider: LoginProvider,
    var firstName: String?,
    var lastName: String?,
    val email: String?,
    var photoUrl: String?,
    val street: String?,
    val postalCode: String?,
    val city: String?,
    val country: String?,
    val phoneNumber: String?,
    val birthDay: String?,
    val birthMonth: String?,
    val birthYear: String?
) {
    /**
     * The supported login providers for the Userdata.
     */
    enum class LoginProvider {
        EMAIL_AND_PASSWORD
    }

    /**
     * Birthdate formatted as `dd/MM/yyyy`, or null if one of its parts is missing.
     */
    val birthDate: String?
        get() {
            return when {
                // Empty parts count as missing, so a date like "/05/1990" is never produced.
                birthDay.isNullOrEmpty() || birthMonth.isNullOrEmpty() || birthYear.isNullOrEmpty() -> null
                else -> formatBirthDate(birthDay, birthMonth, birthYear)
            }
        }

    companion object {
        /**
         * @return a formatted birthdate with `"/"` separator.
         */
        fun formatBirthDate(day: String?, month: String?, year: String?) =
            "${maybeAddZero(day)}/${maybeAddZero(month)}/$year"

        /**
         * Month comes before day here, unlike formatBirthDate: day "3", month "7", year "1990"
         * gives "07/03/1990". A missing part yields "" rather than null.
         */
        fun formatBirthDateForSSO(day: String?, month: String?, year: String?) =
            if (!day.isNullOrEmpty() && !month.isNullOrEmpty() && !year.isNullOrEmpty()) {
                "${maybeAddZero(month)}/${maybeAddZero(day)}/$year"
            } else {
                ""
            }

        /**
         * Returns the login provider; only email and password is supported.
         */
        fun getLoginProviderFrom() =
            LoginProvider.EMAIL_AND_PASSWORD

        /**
         * Add a `0` before a month or a day that has a single character.
         */
        private fun maybeAddZero(dayOrMonth: String?) =
            dayOrMonth?.let { if (it.length == 1) "0$it" else it } ?: dayOrMonth
    }
}
