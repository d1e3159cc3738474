package tv.arte.plus7.mobile.presentation.arteclub.profile.model

/**
 * The signed-in user's name and e-mail, with the age the account has been verified for.
 */
data class UserProfileInfo(
    val firstName: String?,
    val lastName: String?,
    val emailOrPhone: String?,
    val ageVerificationStatus: AgeVerificationStatus,
) {
    enum class AgeVerificationStatus {
        NOT_VERIFIED,
        VERIFIED_12,
        VERIFIED_16,
        VERIFIED_18,
    }
}
