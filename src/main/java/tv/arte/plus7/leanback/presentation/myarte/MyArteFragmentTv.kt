/*
 * Shows the TV "my" landing page as leanback rows: a title row, one list row per default section
 * seeded with an empty-state card, and a buttons row at the end. onCreate takes analytics, the
 * user status manager and the view model factory from the activity component before
 * super.onCreate, then builds the RowBuilder and the section configs that onCreateView turns into
 * rows. onViewCreated observes the view model: screen state switches between the signed-out
 * container and the rows container, list updates refill one section, and errors, messages and edit
 * mode go to inherited handlers. Data is reloaded on every resume, and button clicks open a
 * confirmation dialog, start settings, or go to the view model.
 */
package tv.arte.plus7.leanback.presentation.myarte

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.app.BrowseSupportFragment
import tv.arte.plus7.leanback.presentation.home.BaseRowsFragmentTv
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import buttons.MyArteButtonListener
import buttons.MyArteButtonsRow
import injection.ActivityComponentImpl
import dialog.MyArteConfirmationFragment
import emptystate.EmptyStateItem
import header.RowHeaderItem
import listrow.MyArteListRow
import loading.LoadingErrorHandler
import myarterows.MyArteRowConfig
import myarterows.MyArteRowUpdate
import navigation.supportFragmentNavigator
import presenter.MyArteCardPresenter
import teaser.ShowAllItem
import teaser.TeaserClickListener
import title.TitleRow
import tv.arte.plus7.R
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.leanback.ArteTvActivity
import tv.arte.plus7.leanback.MainActivity
import tv.arte.plus7.leanback.databinding.FragmentMyarteMainBinding
import tv.arte.plus7.leanback.databinding.LoadingErrorContainerBinding
import tv.arte.plus7.leanback.presentation.rows.RowBuilder
import tv.arte.plus7.leanback.presentation.rows.myArte.MyArteButton
import tv.arte.plus7.leanback.presentation.settings.SettingsActivityTv
import tv.arte.plus7.leanback.presentation.settings.SettingsType
import tv.arte.plus7.leanback.presentation.teaser.model.MyArteEmptyType
import tv.arte.plus7.presentation.autoCleared
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.presentation.navigation.Navigator
import tv.arte.plus7.presentation.views.hide
import tv.arte.plus7.presentation.views.show
import tv.arte.plus7.core.model.result.ErrorResponse
import app.auth.AuthManager as UserStatusManager
import tv.arte.plus7.viewmodel.TeaserInterface
import viewstate.ContentState
import viewstate.UserStatusState
import viewstate.ViewState

/**
 * Implements the row and button listener interfaces so RowBuilder and the card presenters call
 * back into this fragment; where supertypes share a method, the overrides explicitly pick the
 * LoadingErrorHandler implementation.
 */
class MyArteFragmentTv : BaseRowsFragmentTv(), LoadingErrorHandler, MyArteButtonListener, MyArteConfirmationFragment.Listener,
        TeaserClickListener, OnItemViewClickedListener {
    /**
     * Created lazily with viewModelFactory, so it must not be read before onCreate assigns the
     * factory.
     */
    val myArteViewModelTv: MyArteViewModelTv by viewModels(factoryProducer = { viewModelFactory })
    var binding: FragmentMyarteMainBinding by autoCleared()
    var rowBuilder: RowBuilder by autoCleared()
    /**
     * Built in onCreate; the list order is the order of the section rows under the title.
     */
    private var defaultRows: List<MyArteRowConfig> by autoCleared()
    lateinit var viewModelFactory: ViewModelProvider.Factory
    override lateinit var analytics: Analytics
    override lateinit var userStatusManager: UserStatusManager

    override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
    ) {
        // Only ShowAllItem is handled; any other item is ignored, and nothing happens when no
        // navigator is available.
        when (item) {
            is ShowAllItem                              ->
                supportFragmentNavigator()?.openItem(item)
        }
    }

    /**
     * Returns a new adapter bound to this fragment on each call so BrowseSupportFragment can host
     * it as a main fragment.
     */
    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<Fragment> = object : BrowseSupportFragment.MainFragmentAdapter<Fragment>(this) {
    }

    override fun handleError(
            context: Context?,
            response: ErrorResponse?,
            s: String?
    ) = super<LoadingErrorHandler>.handleError(context, response, s)

    override fun onUserStatusUpdate(context: Context?, state: ViewState?, forceUpdate: Boolean) =
            super<LoadingErrorHandler>.onUserStatusUpdate(context, state, forceUpdate)

    /**
     * Reads through binding, so it only works after onCreateView has bound the layout.
     */
    override fun getLoadingErrorContainer(): View? = binding.loadingErrorContainer.root

    /**
     * Also called from onResume, so the data is reloaded each time the fragment comes back to the
     * front.
     */
    override fun refreshMyArte() {
        myArteViewModelTv.loadData()
    }

    override fun getHeaderView(): View? = super<LoadingErrorHandler>.getHeaderView()

    override fun showError(
            context: Context,
            errorResponse: ErrorResponse,
            debugNetworkErrorString: String,
            retryable: Boolean
    ) {
        // After the base error display, both the signed-out and the rows containers are hidden so
        // only the error view stays visible.
        super<LoadingErrorHandler>.showError(context, errorResponse, debugNetworkErrorString, retryable)
        binding.myarteLogoutContainer.root.hide()
        binding.myarteRowsContainer.root.hide()
    }

    override fun showTeaserDetails(view: View?, t: TeaserInterface?) = openTeaserDetails(childFragmentManager, t)
    override fun handleButtonClick(button: MyArteButton) {
        // Only LOGOUT is tracked here; every button, LOGOUT included, is then passed to the view
        // model.
        if (button == MyArteButton.LOGOUT) {
            sendTrackingEvent(
                    "Home_log_out",
                    5,
                    "LogOut",
                    null, null, Analytics.PageType.Home.value
            )
        }

        myArteViewModelTv.handleButtonClick(button)
    }

    override fun onButtonClick(button: MyArteButton) {
        when (button) {
            // These buttons are confirmed first: the button is stored under "MY_ARTE_BUTTON_EXTRA"
            // in the dialog's arguments and the dialog is added to the activity's fragment
            // manager; if the host is not MainActivity nothing is shown.
            MyArteButton.FAVOURITE_EDIT, MyArteButton.LAST_VIEWED_EDIT, MyArteButton.LOGOUT -> {
                activity?.let { (it as? MainActivity)?.let { it.supportFragmentManager.let { fm -> MyArteConfirmationFragment().apply { arguments = Bundle().also { it.putSerializable("MY_ARTE_BUTTON_EXTRA", button) } }.let { dialog -> GuidedStepSupportFragment.add(fm, dialog) } } } }
            }
            MyArteButton.MANAGE_SUBSCRIPTIONS -> {
                // Returns without opening settings when no navigator is available.
                val navigator: Navigator = supportFragmentNavigator() ?: return
                val bundle = Bundle()
                bundle.putSerializable("ARTE_SETTINGS_TYPE_EXTRA", SettingsType.MANAGE_SUBSCRIPTION)
                navigator.startActivity(SettingsActivityTv::class.java, bundle)
                // Sets the transition after the activity start so it applies to that start.
                navigator.activity.overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out)
            }
            else                              -> {
            }
        }

    }

    fun updateRows(update: MyArteRowUpdate) {
        // The section to refill comes from the empty item: if its data is a MyArteEmptyType its
        // position is used, otherwise the position passed is null.
        rowBuilder.updateRow(update.teasers, update.showAllItem, (update.emptyItem.data as? MyArteEmptyType)?.position, update.emptyItem, true, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Casts assume the host is an ArteTvActivity whose component is an ActivityComponentImpl;
        // any other host throws a ClassCastException. The dependencies are assigned before
        // super.onCreate runs.
        val component = (activity as ArteTvActivity).getActivityComponent() as ActivityComponentImpl
        analytics = component.appComponent.exposeAnalytics()
        component.appComponent.exposePreferenceFactory()
        userStatusManager = component.appComponent.exposeUserStatusManager()
        viewModelFactory = component.viewModelFactoryProvider.get()
        super.onCreate(savedInstanceState)
        // This fragment is both the teaser click listener and the button listener of the builder,
        // so card clicks land in showTeaserDetails and button clicks in handleButtonClick.
        rowBuilder = RowBuilder(null, null, clickListener = this, buttonClickListener = this)
        defaultRows = listOf(
                MyArteRowConfig(
                        getString(R.string.my_arte__landing_page_favorites_title),
                        emptyItem = EmptyStateItem(MyArteEmptyType.FAVOURITE)
                ),
                MyArteRowConfig(
                        getString(R.string.my_arte__landing_page_last_viewed_title),
                        emptyItem = EmptyStateItem(MyArteEmptyType.LAST_VIEWED)
                ),
                MyArteRowConfig(
                        getString(R.string.my_arte__landing_page_subscription_title),
                        emptyItem = EmptyStateItem(MyArteEmptyType.SUBSCRIPTIONS)
                )
        )

        // Routes leanback item clicks to onItemClicked above.
        onItemViewClickedListener = this
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            viewGroup: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // binding is only set when the base class returns a view; if it returns null, binding.root
        // below has nothing to read.
        super.onCreateView(inflater, viewGroup, savedInstanceState)?.let { v_ ->
            binding = FragmentMyarteMainBinding.bind(v_)
        }
        adapter = rowBuilder.rowsAdapter

        // Title row, one empty row per default section, then the buttons row
        val builder = rowBuilder
        val rows = defaultRows
        val title = getString(R.string.menu__my_arte_title)
        val rowsAdapter = builder.rowsAdapter
        // Cleared first so that recreating the view does not append a second set of rows to the
        // same builder adapter.
        rowsAdapter.clear()
        rowsAdapter.add(TitleRow(title, R.color.font_white, false))
        for (row in rows) {
            // Each section gets its own adapter holding just its empty-state card; with the three
            // default configs the adapter ends up with five rows: title, three sections, buttons.
            val rowAdapter = ArrayObjectAdapter(MyArteCardPresenter(builder.clickListener, builder.buttonClickListener))
            rowAdapter.add(row.emptyItem)
            rowsAdapter.add(MyArteListRow(RowHeaderItem(row.title, null, 0, 0), rowAdapter, null))
        }
        rowsAdapter.add(MyArteButtonsRow())
        return binding.root
    }

    override fun updateLoginState() {
        super<LoadingErrorHandler>.updateLoginState()
        // A null value or any other state type leaves both containers as they are.
        when (val state = myArteViewModelTv.screenStateLiveData.value) {
            is UserStatusState -> {
                // Signed-out users see only the connect container; every other status shows the
                // rows.
                if (state.userStatus == UserStatus.SIGNED_OUT) {
                    binding.myarteRowsContainer.root.hide()
                    binding.myarteLogoutContainer.root.show()
                } else {
                    binding.myarteLogoutContainer.root.hide()
                    binding.myarteRowsContainer.root.show()
                }
            }
            is ContentState    -> {
                binding.myarteLogoutContainer.root.hide()
                binding.myarteRowsContainer.root.show()
            }
        }
    }

    override fun hideLogout() {
        super<LoadingErrorHandler>.hideLogout()
        // Hides the signed-out container after the base handling.
        binding.myarteLogoutContainer.root.hide()
    }

    override fun onStart() {
        super.onStart()
        // Sent on each start, not only on first creation.
        sendTrackingEvent("Home", 5, "MyArte", "Home_My_Arte", null, Analytics.PageType.Home.value)
    }

    override fun onResume() {
        super.onResume()
        refreshMyArte()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.myarteLogoutContainer) {
            // The connect button in the signed-out container starts the login flow.
            myarteTvLandingConnectButton.setOnClickListener { doLogin() }
        }

        myArteViewModelTv.let {
            // Observers are bound to viewLifecycleOwner so they stop when the view is destroyed;
            // each screen state change re-runs updateLoginState.
            it.screenStateLiveData.observe(viewLifecycleOwner) {
                updateLoginState()
            }
            it.screenStateErrorLiveData.observe(viewLifecycleOwner) { result ->
                result?.getContent()?.let { setPagingError(it) }
            }
            it.listUpdatesLiveData.observe(viewLifecycleOwner) { state ->
                state?.getContentIfNotHandled()?.let { updateRows(it) }
            }
            it.messageLiveData.observe(viewLifecycleOwner) { message ->
                message?.let { showMessage(it) }
            }
            it.editModeLiveData.observe(viewLifecycleOwner) { state ->
                state?.let { updateEditMode(it) }
            }
        }
    }

    /**
     * Layout inflated by the base class; it must contain the containers that
     * FragmentMyarteMainBinding binds.
     */
    override fun getLayoutResId(): Int = R.layout.fragment_myarte_main
}
