package tv.arte.plus7.leanback.service.api.sso

import android.content.Context
import ssoauth.SsoAuthenticator
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountService

class SSOAccountServiceTv : SsoAccountService() {

    /**
     * Each call builds a new SsoAuthenticator from the given context.
     */
    override fun createAuthenticator(context: Context): SsoAuthenticator {
        return SsoAuthenticator(context)
    }
}
