/*
 * Shows a long toast with the given message on the main dispatcher, so a coroutine on any thread
 * can call it, replacing the empty default of its base class.
 */
package tv.arte.plus7.core.data.repository.myarte.yotitoast

import android.widget.Toast
import app.di.InjectableApplication
import kotlinx.coroutines.withContext
import tv.arte.plus7.core.common.coroutine.DispatcherProvider

class DebugToastDebugger(
    context: InjectableApplication,
    private val dispatcherProvider: DispatcherProvider
) : ToastBase(context) {

    override suspend fun showBackgroundToast(message: String) {
        withContext(dispatcherProvider.mainDispatcher) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }
}
