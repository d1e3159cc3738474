/*
 * Hosts the Compose my-videos screen inside a Leanback browse fragment on TV and routes user
 * actions into MyVideosViewModelTv. During onViewCreated it sets the Compose content, starts
 * collecting view-model errors for logging and tracking, and may start the Play in-app review
 * flow. Long-press callbacks either schedule a delayed reload or remove a program from the listed
 * content sections. An overlay result carrying a MyArteButton opens a guided step, while
 * onMyArteButtonAction separately dispatches deletions or logout for each button.
 */
package tv.arte.plus7.compose.myvideos

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.review.ReviewManagerFactory
import events.TrackingEvent
import kotlinx.coroutines.launch
import logging.AppLog
import myarte.MyArteButtonStep
import app.review.ReviewPrompt
import theme.ArteDrawerThemeTv
import tracking.Tracker
import tv.arte.plus7.compose.overlaydialog.longpress.LongPressComposeDialog
import tv.arte.plus7.compose.overlaydialog.standardlist.StandardListResult
import tv.arte.plus7.core.data.domain.delegate.nonEmacTracking
import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId
import tv.arte.plus7.core.model.result.ResultError
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.core.ui.extensions.logAppReview
import tv.arte.plus7.leanback.MainActivity
import tv.arte.plus7.leanback.presentation.rows.myArte.MyArteButton

class MyVideosFragmentTv : MyVideosBaseFragmentTv(),
    BrowseSupportFragment.MainFragmentAdapterProvider,
    LongPressComposeDialog.LongPressListener {

    /**
     * Scoped to this fragment by viewModels(), so the same instance is kept across configuration
     * changes of this fragment.
     */
    private val viewModel: MyVideosViewModelTv by viewModels()

    /**
     * Lets BrowseSupportFragment host this fragment as its main content; getMainFragmentAdapter
     * builds a new one on every call.
     */
    class MainAdapter(fragment: Fragment) : BrowseSupportFragment.MainFragmentAdapter<Fragment>(fragment)

    override fun onViewCreated(view: ComposeView, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        view.setContent {
            ArteDrawerThemeTv {
                MyVideosScreen(fragment = this)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed and restarts on each resume, so
            // whether errors emitted while paused are seen depends on how the errors flow buffers
            // them.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.errors.collect {
                    AppLog.logger.error(ResultError.ApiErrorMapper.map(it), "Failed to make sso call")
                    // Every collected error is both logged after mapping and reported as a
                    // tracking event.
                    Tracker.track(this@MyVideosFragmentTv, TrackingEvent.ItemIndexEvent(2131952078))
                }
            }
        }
        // Ask for an in-app review once all conditions are met
        if (activity != null) {
            // Cannot throw here because activity was checked for null just above.
            val fragmentActivity = requireActivity()
            if (ReviewPrompt.shouldAskForReview(fragmentActivity)) {
                if (ReviewPrompt.debugMode) {
                    logAppReview(fragmentActivity, "All conditions met - App review can be requested.")
                }
                val reviewManager = ReviewManagerFactory.create(fragmentActivity)
                // The request is asynchronous; the review flow is launched only when it succeeds,
                // and a failed request is dropped without logging.
                reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        reviewManager.launchReviewFlow(fragmentActivity, task.result!!)
                    }
                }
            }
        }
        nonEmacTracking(viewModel)
    }

    override fun getMainFragmentAdapter() = MainAdapter(this)

    companion object {
        const val ZERO_INDEX = 0
    }

    override fun onFavouriteToggled(programId: String, shouldEnrich: Boolean) {
        // When shouldEnrich is true the list is fetched again after 4000 ms; otherwise the program
        // is only removed from the favourites section.
        if (shouldEnrich) {
            viewModel.reloadDelayed(4000L)
        } else {
            viewModel.removeProgram(programId, listOf(AuthenticatedContentId.FAVOURITES))
        }
    }

    override fun onHistoryRemoved(programId: String) {
        // The program is removed from both the history and personal zone sections in one call.
        viewModel.removeProgram(
            programId,
            listOf(AuthenticatedContentId.HISTORY, AuthenticatedContentId.PERSONAL_ZONE)
        )
    }

    fun onMyArteButtonAction(action: MyArteButton) {
        when (action) {
            // Each deletion passes the delete action, the callback to run afterwards and the
            // sections whose content is affected.
            MyArteButton.DELETE_FAVOURITES -> viewModel.deleteContent(
                delete = viewModel::deleteFavourites,
                openCategory = viewModel::onFavouritesDeleted,
                listContentIds = listOf(AuthenticatedContentId.FAVOURITES)
            )

            MyArteButton.DELETE_LASTVIEWED -> viewModel.deleteContent(
                delete = viewModel::deleteLastViewed,
                openCategory = viewModel::onLastViewedDeleted,
                listContentIds = listOf(AuthenticatedContentId.HISTORY, AuthenticatedContentId.PERSONAL_ZONE)
            )

            MyArteButton.LOGOUT -> {
                // prepareLogout runs synchronously first; logout then runs on the IO dispatcher in
                // the view model's scope, so it is not cancelled when this fragment's view is
                // destroyed.
                viewModel.prepareLogout()
                viewModel.viewModelScope.launch(viewModel.dispatchers.io()) { viewModel.logout() }
            }

            else -> Unit
        }
    }

    override fun onOverlayResult(result: StandardListResult) {
        with(result.data) {
            // Any other payload type is logged and crash-reported as a RuntimeException without
            // being thrown, and the result is ignored.
            if (this !is MyArteButton) {
                RuntimeException("Wrong identifier type received, expected MyArteButton but received $this")
                    .also {
                        AppLog.logger.error(it)
                        CrashHandler.report(it)
                    }
                return
            }
            (activity as? MainActivity)
                ?.let { activity ->
                    GuidedStepSupportFragment.add(
                        activity.supportFragmentManager,
                        MyArteButtonStep().apply {
                            // The step is added only when the host is a MainActivity; with any
                            // other host the result is ignored.
                            arguments = Bundle().apply {
                                // Inside Bundle().apply the receiver is the Bundle, so this@with
                                // is needed to reach result.data.
                                putSerializable("MY_ARTE_BUTTON_EXTRA", this@with as MyArteButton)
                            }
                        },
                        android.R.id.content
                    )
                }
        }
    }
}
