package injection

import android.accounts.AccountManager
import app.auth.AuthManager
import app.di.ApplicationComponent2
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponent
import tv.arte.plus7.core.auth.userstatus.UserStatusManager
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountAuthenticator
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.leanback.CastReceiverOptionsProvider

/**
 * The shared singleton component as the TV app builds it: the same objects as the phone's, with
 * the signed-in user's session (the user status manager) built over the shared account objects.
 * It is also the component the app hands out to entry points, such as the account authenticator's.
 */
class TvApplicationComponent(applicationContextModule: ApplicationContextModule) : ApplicationComponent2(applicationContextModule),
    SsoAccountAuthenticator.AuthenticatorDependencies, CastReceiverOptionsProvider.PreferenceFactoryProvider, GeneratedComponent {

    override val preferenceFactory: PreferenceFactory get() = preferenceFactoryProvider.get()

    override val accountManager: AccountManager get() = AccountManager.get(contextProvider.get())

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
