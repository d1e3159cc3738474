/*
 * Implements several unrelated callback interfaces in one class, with each method casting owner to
 * the type it needs. The cases are a fragment result for a chosen country, a function mapping a
 * future, a session hook and a listener notification. A cast fails with ClassCastException when
 * owner is of another type, so an instance only serves the interface that matches what it was
 * built with.
 */
package selection

import android.os.Bundle
import androidx.media3.session.q_2
import androidx.media3.session.s_2
import com.google.common.util.concurrent.l_2
import com.renbelia.mobile.android.documentcapture.view.selection.CountrySelectionOptionViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionFragment
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewEvent
import dispatch.DispatchItem
import semantics.FragmentResultCallback
import session.CastSession
import app.cast.session.Player
import support.Callbacks

class SelectionCallback(val owner: Any?) : FragmentResultCallback, Callbacks.Callback<Any?>, s_2.g_2 {

    fun onCountrySelected(bundle: Bundle) {
        val fragment = owner as DocumentSelectionFragment
        // A missing result under this key throws before the view model receives any event.
        val selectedCountry = bundle.getParcelable<CountrySelectionOptionViewData>("COUNTRY_SELECTION_RESULT_KEY")
        val viewModel = fragment.viewModel
        if (selectedCountry == null) {
            throw IllegalArgumentException("Selected country option Fragment result must not be null!")
        }
        viewModel.handleViewEvent(DocumentSelectionViewEvent.CountrySelected(selectedCountry))
    }

    override fun apply(input: Any?): l_2<*> {
        val dispatchItem = input as DispatchItem?
        val future = owner as l_2<DispatchItem>
        // Blocks on get() of the owner future, then returns the toFuture() of the item it yields.
        return (future.get()!! as DispatchItem).toFuture()
    }

    override fun f(info: q_2.e_2) {
        (owner as s_2).g.s.J0()
    }

    override fun invoke(arg: Any?) {
        val listener = arg as Player.PlayerListener
        // Each listener this is invoked with gets owner as its changed session.
        listener.onSessionChanged(owner as CastSession)
    }
}
