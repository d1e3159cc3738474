package account

/** The user status manager the TV screens name: the app's auth manager. */
typealias UserStatusManager = app.auth.AuthManager
