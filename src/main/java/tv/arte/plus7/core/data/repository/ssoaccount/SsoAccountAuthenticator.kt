/*
 * Connects the app's login screen to the Android account framework. The system calls addAccount
 * and getAuthToken. Each returns either a stored token or a bundle holding an intent that opens
 * LoginActivity, with the account type, token type and authenticator response attached. The
 * constructor takes the account manager from the application's dependency graph before any
 * callback can run. confirmCredentials returns null, and the other operations throw
 * UnsupportedOperationException.
 */
package tv.arte.plus7.core.data.repository.ssoaccount

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.playback3.Playable
import dagger.hilt.android.EntryPointAccessors
import logging.AppLogger
import tv.arte.plus7.core.model.navigation.RequestableFragmentType
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginActivity

abstract class SsoAccountAuthenticator(private val context: Context) :
    AbstractAccountAuthenticator(context) {

    val showLoginFragment = false

    lateinit var accountManager: AccountManager

    /**
     * Dependencies read from the application graph in init; only accountManager is kept in a
     * field.
     */
    interface AuthenticatorDependencies {
        val preferenceFactory: PreferenceFactory
        val accountManager: AccountManager
    }

    init {
        // Throws ClassCastException unless the application is a Playable; the cast result is not
        // kept.
        context.applicationContext as Playable
        val dependencies = EntryPointAccessors.fromApplication(context, AuthenticatorDependencies::class.java)
        dependencies.preferenceFactory
        accountManager = dependencies.accountManager
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle {

        AppLogger.logger.d("addAccount: init")

        // LoginActivity reads the account and token types under these plain string keys, and
        // IS_ADDING_ACCOUNT marks this path as creating a new account.
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("ACCOUNT_TYPE", accountType)
        intent.putExtra("AUTH_TYPE", authTokenType)
        intent.putExtra("IS_ADDING_ACCOUNT", true)
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)

        val bundle = Bundle()
        if (showLoginFragment) {
            intent.putExtra("FRAGMENT_REQUESTED_EXTRA", RequestableFragmentType.LOGIN_FRAGMENT)
        }
        // A result bundle with KEY_INTENT makes AccountManager start this activity for the caller
        // instead of returning an account at once.
        bundle.putParcelable(AccountManager.KEY_INTENT, intent)

        return bundle
    }

    override fun confirmCredentials(
        accountAuthenticatorResponse: AccountAuthenticatorResponse,
        account: Account,
        bundle: Bundle
    ): Bundle? {
        return null
    }

    override fun editProperties(accountAuthenticatorResponse: AccountAuthenticatorResponse, s: String): Bundle {
        throw UnsupportedOperationException()
    }

    @SuppressLint("MissingPermission")
    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle
    ): Bundle {
        // Returns the stored token if there is one, otherwise asks for a login
        val authToken = accountManager.peekAuthToken(account, authTokenType)

        // A null and an empty stored token are treated the same and both lead to the login intent;
        // a direct answer needs the name, type and token keys set here.
        if (!authToken.isNullOrEmpty()) {
            val result = Bundle()
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken)

            return result
        }
        // Unlike addAccount, this intent carries no IS_ADDING_ACCOUNT flag and takes its type from
        // the existing account.
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        intent.putExtra("ACCOUNT_TYPE", account.type)
        intent.putExtra("AUTH_TYPE", authTokenType)
        val result = Bundle()
        result.putParcelable(AccountManager.KEY_INTENT, intent)

        return result
    }

    override fun getAuthTokenLabel(s: String): String {
        throw UnsupportedOperationException()
    }

    override fun hasFeatures(
        accountAuthenticatorResponse: AccountAuthenticatorResponse,
        account: Account,
        strings: Array<out String>
    ): Bundle {
        throw UnsupportedOperationException()
    }

    override fun updateCredentials(
        accountAuthenticatorResponse: AccountAuthenticatorResponse,
        account: Account,
        s: String,
        bundle: Bundle
    ): Bundle {
        throw UnsupportedOperationException()
    }
}
