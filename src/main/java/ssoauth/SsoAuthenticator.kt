package ssoauth

import android.content.Context
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountAuthenticator

/**
 * The phone app's account authenticator, which the account service hands to AccountManager.
 */
class SsoAuthenticator(context: Context) : SsoAccountAuthenticator(context)
