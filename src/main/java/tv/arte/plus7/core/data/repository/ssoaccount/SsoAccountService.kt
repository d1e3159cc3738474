/*
 * A bound Android service that hands an account authenticator to the system. onCreate builds the
 * authenticator through the subclass's createAuthenticator, and onBind returns its binder, so
 * onBind depends on onCreate having run first.
 */
package tv.arte.plus7.core.data.repository.ssoaccount

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import ssoauth.SsoAuthenticator
import logging.AppLogger

abstract class SsoAccountService : Service() {

    lateinit var mAuthenticator: SsoAccountAuthenticator

    abstract fun createAuthenticator(context: Context) : SsoAuthenticator

    override fun onBind(intent: Intent): IBinder {
        AppLogger.logger.i("SSOAccountService bound")
        // iBinder is the binder that AbstractAccountAuthenticator provides; through it the
        // framework calls addAccount and getAuthToken.
        return mAuthenticator.iBinder
    }

    override fun onCreate() {
        AppLogger.logger.i("SSOAccountService created")
        val context = applicationContext
        mAuthenticator = createAuthenticator(context)
    }

    override fun onDestroy() {
        AppLogger.logger.i("SSOAccountService destroyed")
    }
}
