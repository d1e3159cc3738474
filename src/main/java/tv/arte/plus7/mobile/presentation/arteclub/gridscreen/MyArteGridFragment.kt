/*
 * Shows one of the user's personal video grids, chosen by a grid type passed in the fragment
 * arguments. onCreate reads that type and the zone tracking data from the arguments, logs any read
 * failure and falls back to defaults. The lazily created ViewModel receives both values through
 * its creation callback, so it must not be touched before onCreate has run. onViewCreated sets the
 * title, starts tracking observation, and collects grid state to show or hide a delete toolbar
 * item, and collects events to finish, report an error or show an alert. The delete item opens a
 * confirmation dialog whose texts depend on the grid type.
 */
package tv.arte.plus7.mobile.presentation.arteclub.gridscreen

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.lifecycle.withCreationCallback
import app.dialog2.WarningDialogs
import kotlinx.coroutines.launch
import logging.AppLogger
import app.util.TeaserMapper
import availability.toModel
import app.ui.navigation.MenuItemType
import tracking.ZoneTrackingData
import tv.arte.plus7.core.data.domain.delegate.startObservingEmacTracking
import tv.arte.plus7.core.ui.grid.ModernGridType
import app.teaser.TeaserUiModel
import tv.arte.plus7.mobile.R
import sst.model.SSTControl

class MyArteGridFragment : GridFragmentBase() {

    override val screenName = "My Arte Grid Screen"
    override val isDismissOnBackEnabled = true
    override val isToolbarEnabled = true

    /**
     * The default creation extras pass the fragment arguments on to the ViewModel.
     * Their creation callback hands it the grid's type and tracking data, read in onCreate.
     */
    val viewModel: MyArteGridViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<MyArteGridViewModel.ViewModelFactory> { factory ->
                factory.create("", trackingData ?: ZoneTrackingData(0, null, null, null), gridType)
            }
        }
    )

    /**
     * Assigned only in onCreate, and only when arguments exist; the ViewModel factory, the title,
     * error info and toolbar logic all read it afterwards.
     */
    lateinit var gridType: ModernGridType

    /**
     * Stays null when the argument is missing or unreadable, in which case the ViewModel is built
     * with ZoneTrackingData(0, null, null, null) instead.
     */
    var trackingData: ZoneTrackingData? = null

    @Composable
    override fun Content() {
        MyArteGridContent(viewModel, ::onTeaserClick, ::openContextMenu)
    }

    /**
     * Sends the server-side interaction using the delegate's latest stats and the teaser's own
     * tracking data before navigating; navigation is skipped when activityNavigator is null.
     */
    private fun onTeaserClick(teaser: TeaserUiModel) {
        val trackingDelegate = viewModel.trackingDelegate
        viewModel.serverSideTrackingRepository.trackTeaserInteraction(
            trackingDelegate.latestStats,
            teaser.trackingData,
            SSTControl(null, null, null),
        )
        activityNavigator?.navigateToTeaserData(TeaserMapper.toNavigationObject(teaser), null)
    }

    /**
     * Converts the teaser to a program model and passes it, its download status and the latest
     * tracking stats to the shared long-press menu.
     */
    private fun openContextMenu(teaser: TeaserUiModel) {
        val programInfo = teaser.toModel()
        val trackingStats = viewModel.trackingDelegate.latestStats

        showLongPressMenu(programInfo, teaser.arteVideoDownloadStatus, trackingStats)
    }

    /**
     * Adds the grid type's name to error reports, for example "GridType" to "SSO_FAVOURITES".
     */
    override val additionalErrorInfo: List<Pair<String, String>>
        get() = listOf("GridType" to gridType.name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            val type: ModernGridType? = try {
                // API 33 and above use the type-checked overload; older versions use the
                // deprecated call plus an unchecked cast.
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getSerializable("MY_ARTE_GRID_TYPE", ModernGridType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getSerializable("MY_ARTE_GRID_TYPE") as ModernGridType?
                }
            } catch (e: Exception) {
                // Any exception, including a failed cast, is logged and treated as a missing
                // value.
                AppLogger.logger.error(e, "Bundle.serializable failed to retrieve data for key <MY_ARTE_GRID_TYPE>")
                null
            }
            // A missing or unreadable type becomes UNKNOWN, so gridType is always set whenever
            // arguments exist.
            gridType = type ?: ModernGridType.UNKNOWN

            // Same version split and failure handling as the grid type, but a failure leaves the
            // value null.
            trackingData = try {
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getParcelable("ZONE_TRACKING_DATA", ZoneTrackingData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable<ZoneTrackingData>("ZONE_TRACKING_DATA")
                }
            } catch (e: Exception) {
                AppLogger.logger.error(e, "Bundle.parcelable failed to retrieve data for key <ZONE_TRACKING_DATA>")
                null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title comes from the grid type's string resource, which is why this must run after
        // onCreate has set gridType.
        textState.value = getString(gridType.resource)

        startObservingEmacTracking(this, viewModel)

        // The delete action is only offered while the grid is not loading
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the SSO last-viewed, favourites and shorts grids react: Loading removes the
            // delete item, and every other state adds it back; all other grid types never get it.
            viewModel.gridState.collect { state ->
                when (gridType) {
                    ModernGridType.SSO_LASTVIEWED, ModernGridType.SSO_FAVOURITES,
                    ModernGridType.SSO_SHORTS -> {
                        when (state) {
                            is GridUiState.Loading -> {
                                toolbarItems.removeAll { it.item is MenuItemType.DeleteItem }
                            }

                            else -> addToolbarItem(MenuItemType.DeleteItem.INSTANCE)
                        }
                    }

                    else -> Unit
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Finish closes the whole activity, NavigateToLogin reports an unknown error through
            // the navigator, and ShowAlertDialog shows a non-cancellable alert with an empty
            // message.
            viewModel.events.collect { event ->
                when (event) {
                    is GridEvent.Finish -> requireActivity().finish()
                    is GridEvent.NavigateToLogin -> {
                        activityNavigator?.reportUnknownError()
                    }
                    is GridEvent.ShowAlertDialog -> WarningDialogs.showAlert(requireContext(), "", false)
                }
            }
        }
    }

    override fun onToolbarItemClick(item: MenuItemType) {
        when (item) {
            is MenuItemType.DeleteItem -> {
                // Chooses the menu title and confirmation text: last-viewed and shorts share the
                // content strings, and favourites uses its own strings. Any other type logs a
                // warning and returns without showing a dialog.
                val resIds = when (gridType) {
                    ModernGridType.SSO_LASTVIEWED, ModernGridType.SSO_SHORTS -> Pair(
                        R.string.mArteMyVideosScreen_MenuItem_DeleteContent,
                        R.string.mArteMyVideosScreen_Confirmation_DeleteContent
                    )

                    ModernGridType.SSO_FAVOURITES -> Pair(
                        R.string.mArteMyVideosScreen_MenuItem_DeleteFavorites,
                        R.string.mArteMyVideosScreen_Confirmation_DeleteFavorites
                    )

                    else -> {
                        AppLogger.logger.warn("Delete action triggered for unsupported GridType: $gridType")
                        return
                    }
                }

                val title = getString(resIds.first)
                val descr = getString(resIds.second)

                // The confirm button uses the content-delete label for every grid type, and the
                // listener is given this fragment so that it can act once the user confirms.
                WarningDialogs.showWarningDialog(
                    requireContext(),
                    title,
                    "",
                    descr,
                    DeleteConfirmListener(this),
                    getString(R.string.mArteMyVideosScreen_Confirmation_DeleteContent_Confirm)
                )
            }
        }
    }
}
