package tv.arte.plus7.core.data.repository.myarte.yotitoast

import app.di.InjectableApplication

/**
 * Holds the application context that subclasses use to show their messages.
 */
abstract class ToastBase(val context: InjectableApplication) {

    // Shows nothing unless a subclass overrides it
    open suspend fun showBackgroundToast(message: String) {}
}
