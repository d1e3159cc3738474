package userstatus

/** The signed-in user's session, under the name the TV screens use. */
typealias UserStatusManager = app.auth.AuthManager
