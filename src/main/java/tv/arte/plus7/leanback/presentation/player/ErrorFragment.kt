package tv.arte.plus7.leanback.presentation.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import tv.arte.plus7.core.model.result.ErrorResponse
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.leanback.databinding.ErrorViewBinding

/**
 * The TV error screen laid over a screen: the error's image, title and description (a given
 * description replaces the error's own), with a retry and a close button. The screen that shows it
 * (its parent fragment, else its activity) is told through [Callback].
 */
class ErrorFragment : Fragment() {

    /** What the screen showing the error is told. */
    interface Callback {
        fun onRetry()

        fun onErrorClosed()

        fun onErrorShown()
    }

    private var binding: ErrorViewBinding by autoCleared()

    private val callback: Callback?
        get() = parentFragment as? Callback ?: activity as? Callback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ErrorViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val error = ErrorResponse.valueOf(args.getString(ARG_ERROR) ?: ErrorResponse.UNKNOWN.name)
        binding.errorImage.setImageResource(error.imageResId)
        binding.errorTitle.text = args.getString(ARG_TITLE)?.takeIf { it.isNotEmpty() } ?: getString(error.messageResId)
        binding.errorDescription.text = args.getString(ARG_DESCRIPTION) ?: getString(error.descriptionResId)
        binding.errorRetryButton.setOnClickListener {
            close()
            callback?.onRetry()
        }
        binding.errorCloseButton.setOnClickListener {
            close()
            callback?.onErrorClosed()
        }
        binding.errorRetryButton.requestFocus()
        callback?.onErrorShown()
    }

    private fun close() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    companion object {
        private const val ARG_ERROR = "ERROR_RESPONSE"
        private const val ARG_TITLE = "ERROR_TITLE"
        private const val ARG_DESCRIPTION = "ERROR_DESCRIPTION"

        /** An error screen for [error]; an empty [title] or a null [description] keep the error's own. */
        fun newInstance(error: ErrorResponse, title: String, description: String?) = ErrorFragment().apply {
            arguments = bundleOf(ARG_ERROR to error.name, ARG_TITLE to title, ARG_DESCRIPTION to description)
        }
    }
}
