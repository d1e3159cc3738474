/*
 * Holds the session id and client session token that FragmentCallback hands to the SDK from
 * yotiSdkLazy. Equality, hash and text form are written out by hand over both fields.
 */
package tv.arte.plus7.mobile.presentation.arteclub.age

data class AgeVerificationSessionData(val sessionId: String, val token: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is AgeVerificationSessionData) {
            return false
        } else {
            return if (this.sessionId == other.sessionId &&
                this.token == other.token
            ) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Combines the two field hashes as sessionId * 31 + token, with Int overflow wrapping, so
     * objects that are equal hash alike; for example, field hashes 2 and 5 give 67.
     */
    override fun hashCode(): Int = this.sessionId.hashCode() * 31 + this.token.hashCode()

    override fun toString(): String =
        "AgeVerificationSessionData(sessionId=${this.sessionId}, token=${this.token})"
}
