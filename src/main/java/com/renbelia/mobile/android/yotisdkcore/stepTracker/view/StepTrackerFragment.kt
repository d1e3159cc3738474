/*
 * Takes the view model from its StepTrackerActivity and collects viewState while the view is
 * started. On each state it rebuilds its two containers from code: a spinner while loading, a
 * column of step buttons, or a failure header with an optional retry button.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.renbelia.mobile.android.yotisdkcore.R
import com.renbelia.mobile.android.yotisdkcore.stepTracker.launcher.StepTrackerActivity
import kotlinx.coroutines.launch

/**
 * The steps of the session: one row per step, numbered, the next one to take enabled; a
 * failure the user may retry shows its header and a retry action.
 */
class StepTrackerFragment : Fragment() {

    /**
     * This is read on each access, so it needs an attached activity that is a StepTrackerActivity.
     * Any other activity throws ClassCastException.
     */
    private val viewModel: StepTrackerViewModel get() = (requireActivity() as StepTrackerActivity).viewModel

    private lateinit var loadingView: FrameLayout
    private lateinit var successView: FrameLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.yds_fragment_steptracker, container, false).also {
            loadingView = it.findViewById(R.id.loadingView)
            successView = it.findViewById(R.id.successView)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collecting stops below STARTED and starts again on return. Because a StateFlow hands
            // its current value to each new collector, the latest state is drawn again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect(::render)
            }
        }
    }

    /**
     * Both containers are emptied first, so only the current state's views remain, whichever
     * container held the previous state.
     */
    private fun render(state: StepTrackerViewModel.ViewState) {
        loadingView.removeAllViews()
        successView.removeAllViews()
        when (state) {
            StepTrackerViewModel.ViewState.Loading -> loadingView.addView(ProgressBar(requireContext()))
            is StepTrackerViewModel.ViewState.Steps -> successView.addView(steps(state.viewData))
            is StepTrackerViewModel.ViewState.Failure -> successView.addView(
                LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(TextView(context).apply { setText(state.failure.headerRes) })
                    if (state.failure.canRetry) {
                        addView(Button(context).apply {
                            setText(R.string.yds_common_try_again)
                            // load() puts the state back to Loading, so this failure view is
                            // replaced by the spinner.
                            setOnClickListener { viewModel.load() }
                        })
                    }
                }
            )
        }
    }

    private fun steps(viewData: StepTrackerViewData): View = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        val next = viewData.nextStep
        viewData.steps.forEach { step ->
            addView(Button(context).apply {
                // Shows, for example, "2. " followed by the composition's title.
                text = "${step.signpost.label}. ${step.signpost.composition.getTitle(resources)}"
                // This is data-class equality with the first uncompleted step. Done steps and
                // later steps stay disabled, and so does everything once no step is left.
                isEnabled = step == next
                setOnClickListener { viewModel.onStepSelected(step) }
            })
        }
    }
}
