package viewstate

import tv.arte.plus7.core.authapi.userstatus.model.UserStatus

/** The screen shows what the user's sign-in [userStatus] allows (signed out: the connect screen). */
data class UserStatusState(val userStatus: UserStatus) : ViewState

/** The sign-in status as a screen event. */
typealias UserStatusEvent = UserStatusState

/** A load finished and its content shows. */
typealias Completed = ContentState

/** A load runs. */
typealias Loading = LoadingState
