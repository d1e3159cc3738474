package tv.arte.plus7.core.data.repository.myarte

import android.accounts.AccountManager
import android.content.Context

/** The device's account store, where a sign-in keeps the user's account. */
class SystemAccounts(private val context: Context) {
    fun systemAccountManager(): AccountManager = AccountManager.get(context)
}
