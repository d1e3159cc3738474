/*
 * Hosts the ID document capture flow. It injects its dependencies, inflates the layout that holds
 * the navigation host fragment, has startDestinationResolver set up the navigation graph and
 * attaches a DocumentCaptureDestinationListener to the nav controller. The injected
 * viewModelFactory serves both this activity's view model and, through
 * defaultViewModelProviderFactory, any view model requested without its own factory. When the
 * activity is finishing, onPause asks the view model to delete the capture files.
 */
package com.renbelia.mobile.android.documentcapture.id.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.id.component.DocumentCaptureHost
import com.renbelia.mobile.android.documentcapture.id.navigation.IdDocumentStartDestinationResolver
import com.renbelia.mobile.android.yotisdkcore.feature.FeatureActivity
import javax.inject.Inject

class IdDocumentCaptureActivity : FeatureActivity() {

    @Inject
    lateinit var startDestinationResolver: IdDocumentStartDestinationResolver

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** The capture's screens get their view models from the capture's factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate because restoring fragments there may read
        // defaultViewModelProviderFactory, and that getter would throw while the lateinit factory
        // is still unset.
        DocumentCaptureHost.get().initComponent(this, savedInstanceState).inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.yds_activity_id_document_capture)

        val navHostFragmentId = R.id.idDocumentNavigationFragment
        // Runs after setContentView, because the fragment with navHostFragmentId only exists once
        // the layout is inflated.
        startDestinationResolver.setup(
            supportFragmentManager,
            navHostFragmentId,
            R.xml.yds_id_document_capture_nav_graph
        )

        (supportFragmentManager.findFragmentById(navHostFragmentId))
            ?.also {

                // If no fragment is found under that id, no destination listener is attached and
                // the system bars are never switched.
                val navController = it.findNavController()

                val destinationListener = DocumentCaptureDestinationListener(this)

                navController.apply {
                    addOnDestinationChangedListener(destinationListener)
                }
            }
    }

    override fun onPause() {
        // Checking isFinishing keeps the capture files through a plain pause or a configuration
        // change and deletes them only when the activity is really closing.
        if (isFinishing) {
            viewModel.handleEvent(IdDocumentCaptureActivityViewModel.ViewModelEvent.CleanupCaptureEvent)
        }
        super.onPause()
    }

    // region view model

    private val viewModel: IdDocumentCaptureActivityViewModel by viewModels(
        factoryProducer = ::viewModelFactory
    )

    // endregion
}
