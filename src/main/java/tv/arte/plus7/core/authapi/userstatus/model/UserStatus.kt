/*
 * Names three user sign-in states: signed in, anonymous and signed out.
 */
package tv.arte.plus7.core.authapi.userstatus.model

enum class UserStatus {
    SIGNED_IN,
    ANONYMOUS,
    SIGNED_OUT
}
