package userstatus

/** The signed-in user's session, under the name the TV pages use for it. */
typealias UserStatusManager = app.auth.AuthManager
