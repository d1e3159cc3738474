/*
 * Holds a club member's profile, where only the uid and login provider are non-null. It formats
 * the separate birth date strings as day/month/year.
 */
package tv.arte.plus7.viewmodel

data class ArteClubUser(
    val userUId: String,
    val loginProvider: LoginProvider,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val photoUrl: String?,
    val street: String?,
    val postalCode: String?,
    val city: String?,
    val country: String?,
    val phoneNumber: String?,
    val birthDay: String?,
    val birthMonth: String?,
    val birthYear: String?,
) {
    enum class LoginProvider {
        EMAIL_AND_PASSWORD,
    }

    object DateFormatHelper {
        /**
         * Pads a one-character day or month with a leading zero and leaves the year as given. For
         * example "5", "3", "1990" gives "05/03/1990" and "12", "11", "85" gives "12/11/85". A
         * null part is concatenated by Kotlin as the text "null", so a null day yields
         * "null/03/1990".
         */
        fun formatDate(
            birthDay: String?,
            birthMonth: String?,
            birthYear: String?,
        ): String {
            return birthDay?.let {
                if (birthDay.length == 1) {
                    val parsed = "0$birthDay"
                    parsed
                } else {
                    birthDay
                }
            } + "/" +
                (
                    birthMonth?.let {
                        if (birthMonth.length == 1) {
                            val parsed = "0$birthMonth"
                            parsed
                        } else {
                            birthMonth
                        }
                    }
                ) + "/" + birthYear
        }
    }
}
