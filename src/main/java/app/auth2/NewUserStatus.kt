/*
 * Pairs a user status with a flag saying whether it changed.
 */
package app.auth2

import tv.arte.plus7.core.authapi.userstatus.model.UserStatus

data class NewUserStatus(
    val userStatusChanged: Boolean,
    val newUserStatus: UserStatus
)
