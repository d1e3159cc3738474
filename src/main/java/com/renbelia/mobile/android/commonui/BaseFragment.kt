package com.renbelia.mobile.android.commonui

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.renbelia.mobile.android.common.ui.widgets.NavigationIcon
import com.renbelia.mobile.android.yotisdkcore.core.view.model.YdsFailureType

/**
 * The base of the SDK's screens: a fragment over its layout, with what its failure states show.
 */
open class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    /** What a failure screen shows: the failure's header, and a retry action when the user may retry. */
    data class FailureViewData(
        val failureType: YdsFailureType,
        @StringRes val headerRes: Int,
        val canRetry: Boolean
    )

    /** The app bar shows the icon, which leads back as the system back does. */
    fun configureAppBar(appBar: Toolbar, navigationIcon: NavigationIcon) {
        appBar.setNavigationIcon(navigationIcon.iconRes)
        appBar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * Shows the failure's header in a dialog tagged [dialogTag]: retry, where the failure allows
     * it, comes back as the positive button, giving up as the negative one.
     */
    fun showFailure(failureViewData: FailureViewData, dialogTag: String) {
        val builder = AlertDialog.Builder(requireContext())
            .setMessage(failureViewData.headerRes)
            .setCancelable(false)
            .setNegativeButton(android.R.string.cancel) { _, _ -> onNegativeButtonClick(dialogTag) }
        if (failureViewData.canRetry) {
            builder.setPositiveButton(R.string.yds_retry) { _, _ -> onPositiveButtonClick(dialogTag) }
        }
        builder.show()
    }

    open fun onPositiveButtonClick(dialogTag: String) {}

    open fun onNegativeButtonClick(dialogTag: String) {}
}
