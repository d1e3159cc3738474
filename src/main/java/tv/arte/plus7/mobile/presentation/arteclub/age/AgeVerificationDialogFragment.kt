/*
 * A full-screen bottom-sheet dialog for age verification that tells its host when it is dismissed.
 * A result job in the view model runs only while the dialog is started. Each state from the view
 * model is handed to a FragmentCallback.
 */
package tv.arte.plus7.mobile.presentation.arteclub.age

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.FragmentAgeVerificationBinding

class AgeVerificationDialogFragment : AgeVerificationFragmentBase() {

    var binding: FragmentAgeVerificationBinding by autoCleared()

    private var listener: DismissListener? = null

    val viewModel: AgeVerificationViewModel by viewModels()

    override fun getTheme(): Int = R.style.BottomSheetFullscreenDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener stays null if the host context does not implement DismissListener, and then
        // dismissal notifies no one.
        listener = context as? DismissListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val newBinding = FragmentAgeVerificationBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing it keeps no reference to the detached host.
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The host is told before the base class handles the dismissal.
        listener?.onDismissed()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // This pairs with onStop, so each return to the started state schedules the job anew.
        viewModel.scheduleResultJob()
    }

    override fun onStop() {
        super.onStop()
        // Stop the pending result job while the dialog is not visible
        viewModel.resultJob?.cancel(null)
        viewModel.resultJob = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is told the connection is down each time a view is created, before any
        // state is observed.
        viewModel.onConnectionChanged(false)

        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            FragmentCallback(this, 0)(state)
        }
    }

    interface DismissListener {
        fun onDismissed()
    }

    companion object
}
