/*
 * Checks the TV app's account authenticator the way AccountManager reaches it. The authenticator
 * service is resolved from the package's declared services by the authenticator intent action, and
 * its meta-data is checked. The service class is then built and bound through Robolectric, and its
 * authenticator is asked for a token of an account registered in the shadow AccountManager. Order
 * matters: the account and its cached token must be stored before getAuthToken is called, because
 * the answer must carry exactly that token and the account's name.
 */
package tv.arte.plus7.leanback.service.api.sso

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.arte.plus7.R
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountService
import tv.arte.plus7.leanback.ArteTvApplication
import tv.arte.plus7.authenticatorResponse

/**
 * The TV app's account authenticator as AccountManager finds it: the service the TV manifest
 * declares for the authenticator action, with the account type's description, built in the
 * started TV app and answering for the signed-in account from the TV app's component.
 */
@RunWith(RobolectricTestRunner::class)
class SSOAccountServiceTvTest {

    private val app = RuntimeEnvironment.getApplication() as ArteTvApplication

    @Test
    fun theManifestsAuthenticatorServiceHandsOutTheStoredTokenOfTheSignedInAccount() {
        val action = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.packageName)
        // single() fails the test if the package declares no service or more than one for the
        // action. GET_META_DATA is asked for so that serviceInfo.metaData is filled for the next
        // line.
        val found = app.packageManager.queryIntentServices(action, PackageManager.GET_META_DATA).single().serviceInfo
        assertEquals(R.xml.sso_account_authenticator, found.metaData.getInt(AccountManager.AUTHENTICATOR_META_DATA_NAME))

        @Suppress("UNCHECKED_CAST")
        val serviceClass = Class.forName(found.name) as Class<out Service>
        // create() runs the service's onCreate before onBind is asked. The cast fails if the
        // declared class is not an SsoAccountService.
        val service = Robolectric.buildService(serviceClass, action).create().get() as SsoAccountService
        assertNotNull(service.onBind(action))

        val accountType = app.buildConfigValuesInjection.accountType
        val account = Account("alex@example.com", accountType)
        AccountManager.get(app).addAccountExplicitly(account, null, null)
        // The token cached here under the "full" type is the one the authenticator's answer below
        // must carry.
        AccountManager.get(app).setAuthToken(account, "full", "token-1")

        // The authenticator is taken from the service's mAuthenticator field and called directly,
        // with empty options.
        val answer = (service.mAuthenticator as AbstractAccountAuthenticator).getAuthToken(authenticatorResponse(), account, "full", Bundle())
        assertEquals("token-1", answer.getString(AccountManager.KEY_AUTHTOKEN))
        assertEquals(account.name, answer.getString(AccountManager.KEY_ACCOUNT_NAME))
    }
}
