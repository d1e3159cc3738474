package tv.arte.plus7.mobile.presentation.arteclub.profile.model

/**
 * The signed-in user's name and e-mail, with the age the account has been verified for.
 */
data class UserProfileInfo(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val ageVerificationStatus: AgeVerificationStatus,
) {
    enum class AgeVerificationStatus {
        NOT_VERIFIED,
        OVER_16,
        OVER_18,
        TOO_YOUNG,
    }
}
