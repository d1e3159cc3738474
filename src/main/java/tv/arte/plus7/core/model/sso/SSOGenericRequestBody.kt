/*
 * Wraps a single non-null program id for requests needing nothing else.
 */
package tv.arte.plus7.core.model.sso

class SSOGenericRequestBody(
    val programId: String
)
