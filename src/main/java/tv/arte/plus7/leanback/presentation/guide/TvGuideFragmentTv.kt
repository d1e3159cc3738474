/*
 * Shows a TV program guide inside a Leanback browse screen: a row of calendar days above a list of
 * the programs for the chosen day. onCreate pulls the dependencies from the host activity's
 * component before any view exists, so the lazy calendar dates and the adapter built in
 * onViewCreated can read the server date and language. Picking a day dims the program list, shows
 * a progress bar and asks the view model for that date. The observed dayPrograms or programMsg
 * result then undoes the dimming through hideDayProgress. Focus goes back to a remembered program
 * item in onResume and restoreFocus.
 */
package tv.arte.plus7.leanback.presentation.guide

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import calendar.CalendarService
import errorview.ErrorHandlingView
import injection.TvComponent
import java.util.Objects
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.api.util.date.ArteDate
import tv.arte.plus7.leanback.ArteTvActivity
import tv.arte.plus7.leanback.databinding.FragmentTvGuideBinding
import tv.arte.plus7.leanback.databinding.LoadingErrorViewBinding
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.presentation.autoCleared
import tv.arte.plus7.presentation.views.hide
import tv.arte.plus7.presentation.views.show
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import dialog.TeaserActionDialog
import presenter.TeaserCardClicks
import presenter.TeaserCardPresenter
import teaser.SearchItem
import tv.arte.plus7.leanback.presentation.teaser.TeaserActionListener
import tv.arte.plus7.core.model.result.ErrorResponse
import tv.arte.plus7.service.servertime.ServerTimeProvider
import app.auth.AuthManager as UserStatusManager

class TvGuideFragmentTv : Fragment(), ErrorHandlingView, TvGuideCalendarAdapter.OnDaySelectedListener,
    BrowseSupportFragment.MainFragmentAdapterProvider {

    private var binding: FragmentTvGuideBinding by autoCleared()
    private var calendarDatesAdapter: TvGuideCalendarAdapter by autoCleared()

    override lateinit var analytics: Analytics
    lateinit var preferenceFactory: PreferenceFactory
    override lateinit var userStatusManager: UserStatusManager
    lateinit var serverTimeProvider: ServerTimeProvider
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var programsHolder: ProgramsHolder? = null

    /**
     * The factory is a lateinit set in onCreate. This delegate is first read in onViewCreated,
     * which runs later, so the factory is set by then.
     */
    private val viewModel: TvGuideViewModel by viewModels { viewModelFactory }

    override val loadingErrorView: LoadingErrorViewBinding
        get() = binding.loadingErrorViewContainer

    override val programsListContainer: View get() = binding.programsListContainer

    // Three weeks before and three weeks after the current server date, today included
    private val calendarDates by lazy {
        // The start date is 21 days before the current server date. List passes indices 0 to 42 to
        // calendarDayAt, each with that same start date, giving 43 entries.
        val startDate = ArteDate(serverTimeProvider.currentDate().toDate().minusDays(21))
        List(43) { index -> CalendarService.calendarDayAt(index, startDate) }
    }

    /**
     * Lets the enclosing BrowseSupportFragment host this plain Fragment. The anonymous subclass
     * adds no behaviour of its own.
     */
    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> =
        object : BrowseSupportFragment.MainFragmentAdapter<Fragment>(this) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        activity as ArteTvActivity
        super.onCreate(savedInstanceState)
        // The host must be an ArteTvActivity whose component is a TvComponent, or this cast throws.
        val tvComponent = (activity as ArteTvActivity).getComponent() as TvComponent
        // requireNonNull throws a NullPointerException with this message if the component returns
        // null. A missing dependency therefore fails here rather than later, at first use of the
        // lateinit field.
        analytics = Objects.requireNonNull(
            tvComponent.dependencies.exposeAnalytics(),
            "Cannot return null from a non-@Nullable component method"
        )
        preferenceFactory = Objects.requireNonNull(
            tvComponent.dependencies.exposePreferenceFactory(),
            "Cannot return null from a non-@Nullable component method"
        )
        userStatusManager = Objects.requireNonNull(
            tvComponent.dependencies.exposeUserStatusManager(),
            "Cannot return null from a non-@Nullable component method"
        )
        serverTimeProvider = Objects.requireNonNull(
            tvComponent.dependencies.exposeServerTimeProvider(),
            "Cannot return null from a non-@Nullable component method"
        )
        // Must be assigned before anything reads viewModel.
        viewModelFactory = tvComponent.viewModelFactoryProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = FragmentTvGuideBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // With no holder nothing happens. findViewByPosition returns null when the remembered item
        // is not laid out, and then nothing takes focus.
        programsHolder?.let { holder ->
            holder.programsRecyclerView.layoutManager?.findViewByPosition(holder.focusItem)?.requestFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made for each view. Passing this as the listener routes its day picks
        // to onDaySelected.
        this.calendarDatesAdapter = TvGuideCalendarAdapter(
            calendarDates,
            this,
            preferenceFactory.languagePreferences.getLanguage(),
            serverTimeProvider.currentDate()
        )

        binding.tvGuideDatesRecycler.run {
            setHasFixedSize(true)
            adapter = calendarDatesAdapter
            // Shown on the chosen day, which takes the focus when it comes from the menu.
            selectedPosition = calendarDatesAdapter.selectedPosition
        }

        binding.tvGuideDayProgramsRecycler.run {
            layoutManager = LinearLayoutManager(this@TvGuideFragmentTv.context)
            // The calendar adapter keeps this list so restoreFocus can reach the focused program
            // through it.
            calendarDatesAdapter.programsRecycler = this
        }

        activity as? ArteTvActivity

        viewModel.run {
            dayPrograms.observe(viewLifecycleOwner) { programs ->
                val cards = ArrayObjectAdapter(TeaserCardPresenter(teaserActions, TeaserCardClicks(this@TvGuideFragmentTv)))
                cards.addAll(0, programs)
                binding.tvGuideDayProgramsRecycler.adapter = ItemBridgeAdapter(cards)
                // Undoes the spinner and 0.5 alpha set by onDaySelected.
                hideDayProgress()
            }
            programMsg.observe(viewLifecycleOwner) { errorResponse ->
                onLoadError(requireContext(), errorResponse, errorResponse.name, true)
            }
        }
    }

    override fun onLoadError(context: Context, errorResponse: ErrorResponse, debugNetworkErrorString: String, isError: Boolean) {
        super.onLoadError(context, errorResponse, debugNetworkErrorString, isError)
        // Without this, a failed load would leave the list dimmed and the spinner running.
        hideDayProgress()
    }

    override fun restoreFocus() {
        calendarDatesAdapter.run {
            programsRecycler.layoutManager?.findViewByPosition(focusItem)?.requestFocus()
            // A blank selectedDate means no day is stored, so nothing is reloaded. Unlike
            // onDaySelected, this reload does not show the progress bar.
            if (viewModel.selectedDate.isNotBlank()) {
                viewModel.selectDate(viewModel.selectedDate)
            }
        }
    }

    override fun onRequestError(context: Context, errorResponse: ErrorResponse, debugNetworkErrorString: String) {
        super.onRequestError(context, errorResponse, debugNetworkErrorString)
        // Same reason as in onLoadError: request failures must also clear the loading state.
        hideDayProgress()
    }

    /**
     * The date may be null and is passed to the view model unchanged.
     */
    override fun onDaySelected(date: String?) {
        binding.dayProgramsProgressBar.show()
        binding.tvGuideDayProgramsRecycler.alpha = 0.5f
        viewModel.selectDate(date)
    }

    /** Offers the actions of a long-pressed program. */
    private val teaserActions = object : TeaserActionListener {
        override fun onTeaserAction(view: View, item: SearchItem) {
            TeaserActionDialog.show(this@TvGuideFragmentTv, childFragmentManager, item, null)
        }
    }

    private fun hideDayProgress() {
        // Also called from both error callbacks, so binding must still exist when a load result or
        // error arrives.
        binding.dayProgramsProgressBar.hide()
        binding.tvGuideDayProgramsRecycler.alpha = 1f
    }
}
