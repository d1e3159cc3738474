/*
 * Tests the account authenticator behind SSOAccountServiceMobile. SsoTestApplication acts as
 * Hilt's component manager and returns one object that supplies the authenticator's preferences
 * and account manager. It also answers the Playable calls with fixed values. Each test creates the
 * service through Robolectric and calls its mAuthenticator directly. The tests check that adding
 * an account, or asking for a token that is not stored, returns an intent to LoginActivity, and
 * that a stored token is handed out.
 */
package tv.arte.plus7.mobile.service.api.sso

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.content.Context
import android.content.Intent
import app.codec.CodecCatalog
import app.playback3.Playable
import app.settings2.BuildConfigValues
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountAuthenticator
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginActivity
import tv.arte.plus7.authenticatorResponse

/** An application whose component hands the authenticator its dependencies, as the phone's does. */
class SsoTestApplication : Application(), Playable, GeneratedComponentManager<Any> {
    /**
     * Lazy, so getSharedPreferences and AccountManager.get run on first use, after the
     * application's base context is attached rather than during construction.
     */
    private val component by lazy {
        object : SsoAccountAuthenticator.AuthenticatorDependencies, GeneratedComponent {
            override val preferenceFactory = PreferenceFactory(
                getSharedPreferences("test", Context.MODE_PRIVATE), this@SsoTestApplication,
                ServerTimeProvider(), BuildConfigValues(this@SsoTestApplication),
            )
            override val accountManager: AccountManager = AccountManager.get(this@SsoTestApplication)
        }
    }

    /**
     * Every call returns the same lazily built instance, so all callers share one preference
     * factory and account manager.
     */
    override fun generatedComponent(): Any = component
    /**
     * These Playable members return fixed values; none of the tests below depend on them.
     */
    override fun reset() {}
    override fun isActive() = true
    override fun getState(): CodecCatalog? = null
    override fun isEnabled() = true
    override fun getTitle() = "test"
    override fun getConfig() = BuildConfigValues(this)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SsoTestApplication::class)
class SSOAccountServiceMobileTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * The same account type is used for addAccount and for the explicit Account, so the
     * authenticator treats both as its own.
     */
    private val accountType = BuildConfigValues(context).accountType

    @Test
    fun addingAnAccountStartsTheLoginScreen() {
        val service = Robolectric.buildService(SSOAccountServiceMobile::class.java).create().get()
        // The bind intent uses the account authenticator action; a null binder would fail here.
        assertNotNull(service.onBind(Intent("android.accounts.AccountAuthenticator")))

        // addAccount answers with a bundle whose KEY_INTENT holds the login intent; !! fails if
        // that entry is missing.
        val intent = service.mAuthenticator.addAccount(authenticatorResponse(), accountType, "full", null, null)
            .getParcelable<Intent>(AccountManager.KEY_INTENT)!!

        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        assertEquals(accountType, intent.getStringExtra("ACCOUNT_TYPE"))
        assertTrue(intent.getBooleanExtra("IS_ADDING_ACCOUNT", false))
    }

    @Test
    fun aStoredTokenIsHandedOutAndWithoutOneTheLoginIsAskedFor() {
        val authenticator = Robolectric.buildService(SSOAccountServiceMobile::class.java).create().get().mAuthenticator
        val account = Account("viewer@example.org", accountType)
        val accountManager = AccountManager.get(context)
        // The account is added with no password and no extras, so no token is stored for it yet.
        accountManager.addAccountExplicitly(account, null, null)

        // Without a stored "full" token, the result carries no KEY_AUTHTOKEN and instead holds an
        // intent to LoginActivity.
        val withoutToken = authenticator.getAuthToken(authenticatorResponse(), account, "full", android.os.Bundle())
        assertNull(withoutToken.getString(AccountManager.KEY_AUTHTOKEN))
        assertEquals(
            LoginActivity::class.java.name,
            withoutToken.getParcelable<Intent>(AccountManager.KEY_INTENT)!!.component!!.className,
        )

        // Once a token is stored for the same type, the same call returns it together with the
        // account name.
        accountManager.setAuthToken(account, "full", "token-1")
        val withToken = authenticator.getAuthToken(authenticatorResponse(), account, "full", android.os.Bundle())
        assertEquals("token-1", withToken.getString(AccountManager.KEY_AUTHTOKEN))
        assertEquals(account.name, withToken.getString(AccountManager.KEY_ACCOUNT_NAME))
    }
}
