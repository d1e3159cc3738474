package tv.arte.plus7.leanback.service.api.sso

import K8.AccountServiceBase
import Y9.SsoAccountService
import android.content.Context

class SSOAccountServiceTv : AccountServiceBase() {

    /**
     * Each call builds a new SsoAccountService from the given context.
     */
    override fun createAccountService(context: Context): SsoAccountService {
        return SsoAccountService(context)
    }
}
