/*
 * Wraps the email address shown while verification is pending. Two instances are equal exactly
 * when their emails match, and the hash is the email's own hash, so the two stay consistent.
 */
package tv.arte.plus7.mobile.presentation.arteclub.age

data class AgeVerificationUserData(val email: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        val otherUserData = other as? AgeVerificationUserData
            ?: return false

        if (this.email != otherUserData.email) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return this.email.hashCode()
    }

    override fun toString(): String = "AgeVerificationUserData(email=${this.email})"
}
