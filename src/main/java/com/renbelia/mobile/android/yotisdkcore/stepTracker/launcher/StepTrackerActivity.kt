/*
 * Runs the step tracker screen for the session passed in its intent, and reports how the session
 * ended. onCreate sets up the status store, reads the session, then builds a StepTrackerGraph and
 * takes the view model from it. It collects the view model's events while started. Each event
 * either launches a step's feature through featureLauncher, whose result goes back to the view
 * model, or finishes the session with a status.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.launcher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.yotisdkcore.core.data.SessionStatusRepository
import com.renbelia.mobile.android.yotisdkcore.core.di.SessionStatusModule
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatusType
import com.renbelia.mobile.android.yotisdkcore.R
import com.renbelia.mobile.android.yotisdkcore.databinding.YdsActivityStepTrackerBinding
import com.renbelia.mobile.android.yotisdkcore.feature.LaunchFeatureContract
import com.renbelia.mobile.android.yotisdkcore.stepTracker.di.StepTrackerGraph
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.StepTrackerFragment
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.StepTrackerViewModel
import kotlinx.coroutines.launch

/**
 * Hosts the steps of one session. It ends with RESULT_OK when the session ended with the default
 * status, RESULT_CANCELED otherwise; the status itself stays readable by the host app.
 */
class StepTrackerActivity : AppCompatActivity() {

    /**
     * Set only once onCreate has a session from the intent. When the intent carries none, this,
     * binding and viewModel stay unset, and reading them throws.
     */
    lateinit var session: Session
        private set

    lateinit var sessionStatus: SessionStatus
        private set

    lateinit var binding: YdsActivityStepTrackerBinding
        private set

    internal lateinit var viewModel: StepTrackerViewModel
        private set

    /** Starts a step's feature; its result code goes to the view model. */
    private val featureLauncher = registerForActivityResult(LaunchFeatureContract()) { resultCode ->
        viewModel.onFeatureResult(resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status store is set up before the intent is read, so finishSession can record a
        // status even when no session arrived.
        val module = SessionStatusModule()
        sessionStatus = SessionStatus(
            module.sessionStatusRepository(SessionStatusRepository(module.sessionStatusPreferences(applicationContext)))
        )
        val restored = sessionFrom(intent)
        // With no session, the activity ends at once with RESULT_CANCELED, before any layout or
        // view model exists.
        if (restored == null) {
            finishSession(SessionStatusType.UNEXPECTED_DOCUMENT_SCANNING_ERROR)
            return
        }
        session = restored
        binding = YdsActivityStepTrackerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A graph is built on every onCreate, but the initializer runs only when the provider
        // holds no StepTrackerViewModel for this activity yet. After a configuration change, the
        // first view model is kept.
        val graph = StepTrackerGraph(this, restored)
        viewModel = ViewModelProvider(this, viewModelFactory {
            initializer { graph.stepTrackerViewModel() }
        })[StepTrackerViewModel::class.java]
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts when it returns,
            // so events are not collected while it is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(::onEvent)
            }
        }
        // Runs only on first creation. After recreation the fragment manager restores the
        // fragment, and load() is not called again.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.homeNavigationFragment, StepTrackerFragment())
                .commit()
            viewModel.load()
        }
    }

    private fun onEvent(event: StepTrackerViewModel.Event) {
        when (event) {
            is StepTrackerViewModel.Event.LaunchFeature -> lifecycleScope.launch {
                val started = event.launcher.start(this@StepTrackerActivity, featureLauncher, false)
                // A failed start (Left) is handed to the view model. A successful one waits for
                // featureLauncher's result.
                if (started is Either.Left) viewModel.onFeatureStartFailed(started.value)
            }
            is StepTrackerViewModel.Event.FinishSession -> finishSession(event.status)
        }
    }

    /** Records [status] as the session's outcome and returns to the host app. */
    fun finishSession(status: SessionStatusType) {
        sessionStatus.sessionStatus = status
        // The status is stored before finish() is called, so it is already recorded when the host
        // app receives the result.
        setResult(if (status == SessionStatusType.DEFAULT) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    companion object {
        /**
         * Shared by createIntent and sessionFrom, which must both use this same key.
         */
        private const val EXTRA_SESSION = "yds.session"

        @JvmStatic
        fun createIntent(context: Context, session: Session): Intent =
            Intent(context, StepTrackerActivity::class.java).putExtra(EXTRA_SESSION, session)

        /** Null when the intent carries no session. */
        @JvmStatic
        fun sessionFrom(intent: Intent?): Session? =
            intent?.let { IntentCompat.getParcelableExtra(it, EXTRA_SESSION, Session::class.java) }
    }
}
