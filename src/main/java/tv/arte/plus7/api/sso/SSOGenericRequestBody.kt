package tv.arte.plus7.api.sso

// Generic request body containing just the program id
class SSOGenericRequestBody(
    val programId: String
) {
}
