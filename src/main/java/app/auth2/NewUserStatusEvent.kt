package app.auth2

import tv.arte.plus7.core.authapi.userstatus.model.UserStatus

/**
 * The result of a user-status update: isNew tells whether userStatus differs from the status held
 * before.
 */
data class NewUserStatusEvent(
    val isNew: Boolean,
    val userStatus: UserStatus
)
