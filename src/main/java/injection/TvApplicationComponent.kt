package injection

import app.auth.AuthManager
import app.di.ApplicationComponent2
import dagger.hilt.android.internal.modules.ApplicationContextModule
import tv.arte.plus7.core.auth.userstatus.UserStatusManager

/**
 * The shared singleton component as the TV app builds it: the same objects as the phone's, with
 * the signed-in user's session (the user status manager) built over the shared account objects.
 */
class TvApplicationComponent(applicationContextModule: ApplicationContextModule) : ApplicationComponent2(applicationContextModule) {

    override fun createAuthManager(): AuthManager = UserStatusManager(
        contextProvider.get(),
        databaseCleanerProvider.get(),
        ssoAccountManagerProvider.get(),
        authHandlerProvider.get(),
        preferenceFactoryProvider.get(),
        dispatcherProviderProvider.get(),
        serverTimeProvider.get(),
        airshipSdkProvider.get()
    )
}
