/*
 * Gives the SsoAccountService base its authenticator, building a new SsoAuthenticator on the given
 * context on every call.
 */
package tv.arte.plus7.mobile.service.api.sso

import android.content.Context
import ssoauth.SsoAuthenticator
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountService

class SSOAccountServiceMobile: SsoAccountService() {
    override fun createAuthenticator(context: Context): SsoAuthenticator {
        return SsoAuthenticator(context)
    }
}
