/*
 * Shows the privacy disclosure screen, with a title, a description and a privacy policy button. On
 * attach, the fragment gets its coordinator and view model factory from the session's feature
 * component. Once the view exists, it binds the coordinator and passes on the view model's
 * navigation events. While started, it collects view state into the two text views, and it reports
 * button clicks back to the view model. Injection must finish before the view model is first read,
 * and the coordinator must be bound before any navigation event arrives.
 */
package com.renbelia.mobile.android.documentcapture.view.privacydisclosure

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.renbelia.mobile.android.commons.navigation.CoordinatorProvider
import com.renbelia.mobile.android.commons.navigation.navigateOnCoordinatorEvent
import com.renbelia.mobile.android.commonui.extension.viewBinding
import com.renbelia.mobile.android.documentcapture.R
import com.renbelia.mobile.android.documentcapture.databinding.YdsFragmentPrivacyDisclosureBinding
import com.renbelia.mobile.android.documentcapture.di.DocumentCaptureCoreSession
import javax.inject.Inject
import kotlinx.coroutines.launch

class PrivacyDisclosureFragment :
    Fragment(R.layout.yds_fragment_privacy_disclosure),
    CoordinatorProvider<PrivacyDisclosureNavigationCoordinator> {

    @Inject
    override lateinit var coordinator: PrivacyDisclosureNavigationCoordinator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding: YdsFragmentPrivacyDisclosureBinding
        by viewBinding {
            // The binding is built from the fragment's existing view, so reading it outside the
            // view lifecycle makes requireView throw.
            YdsFragmentPrivacyDisclosureBinding.bind(requireView())
        }

    /**
     * The view model is created lazily, so the injected factory is only read on first access,
     * which first happens in onViewCreated.
     */
    private val viewModel: PrivacyDisclosureViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so both lateinit fields are set before any later
        // lifecycle callback can read them.
        DocumentCaptureCoreSession
            .getInstance()
            .featureComponent
            .inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding first sets the coordinator's NavController, which the event handling needs once
        // events are forwarded.
        coordinator.bind(this)
        navigateOnCoordinatorEvent(viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts at STARTED and is cancelled below it, so the text views are only
            // touched while visible, and the latest state is collected again on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState
                    .collect { viewState -> handleViewState(viewState) }
            }
        }
        with(binding) {
            privacyDisclosureCta.setOnClickListener {
                viewModel.handleViewEvent(PrivacyDisclosureViewEvent.PrivacyPolicyCtaClicked)
            }
        }
    }

    private fun handleViewState(viewState: PrivacyDisclosureViewState) {
        with(binding) {
            // The state only carries resource ids, which are resolved to strings here.
            privacyDisclosureTitle.setText(getString(viewState.titleResId))
            privacyDisclosureDescription.setText(getString(viewState.descriptionResId))
        }
    }
}
