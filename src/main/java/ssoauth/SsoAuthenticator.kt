package ssoauth

import android.content.Context
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountAuthenticator

/**
 * The phone app's account authenticator: everything comes from SsoAccountAuthenticator, which
 * sends AccountManager to the login screen when no token is stored.
 */
class SsoAuthenticator(context: Context) : SsoAccountAuthenticator(context)
