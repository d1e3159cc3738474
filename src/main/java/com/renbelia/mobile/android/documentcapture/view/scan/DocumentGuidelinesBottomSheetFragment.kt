/*
 * Shows a bottom-sheet dialog whose only content is a nested guidelines fragment, filled with the
 * data from its navigation arguments. onAttach injects dependencies and creates an edge-to-edge
 * handler. onCreateDialog picks a theme using the same support check. onViewCreated adds the child
 * fragment. onStart, which runs once the dialog window exists, applies that handler's window
 * settings. As the nested fragment's callback, the sheet closes itself on the primary button and
 * gives false for back navigation.
 */
package com.renbelia.mobile.android.documentcapture.view.scan

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.commit
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renbelia.mobile.android.commonui.EdgeToEdgeSupport
import com.renbelia.mobile.android.commonui.EdgeToEdgeHandler
import com.renbelia.mobile.android.commonui.NestedGuidelinesFragment
import com.renbelia.mobile.android.commonui.ThemedBottomSheetDialog
import com.renbelia.mobile.android.commonui.extension.dialogWindow
import com.renbelia.mobile.android.documentcapture.R
import com.renbelia.mobile.android.documentcapture.di.DocumentCaptureCoreSession
import javax.inject.Inject

class DocumentGuidelinesBottomSheetFragment : BottomSheetDialogFragment(), NestedGuidelinesFragment.Callback {

    private val navArgs: DocumentGuidelinesBottomSheetFragmentArgs by navArgs()

    @Inject
    lateinit var edgeToEdgeHandlerFactory: EdgeToEdgeHandler.Factory

    var edgeToEdgeHandler: EdgeToEdgeHandler? = null

    override fun onAttach(context: Context) {
        // Injection has to come first, because the factory is read two lines below and a lateinit
        // property that was never assigned throws when read.
        DocumentCaptureCoreSession.getInstance().getFeatureComponent().inject(this)
        super.onAttach(context)
        val factory = edgeToEdgeHandlerFactory
        // A handler only exists when edge-to-edge is supported
        edgeToEdgeHandler = if (EdgeToEdgeSupport.isSupported()) EdgeToEdgeHandler(factory.handlerParams) else null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This uses the same check as onAttach, so the edge-to-edge theme is chosen exactly when a
        // handler exists to set up its window in onStart.
        val styleRes = if (EdgeToEdgeSupport.isSupported()) R.style.SdkBottomSheetDialogThemeEdgeToEdge else R.style.SdkBottomSheetDialogTheme
        return ThemedBottomSheetDialog(requireContext(), styleRes, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.yds_fragment_document_guidelines_bottom_sheet, container, false)
    }

    override fun onPrimaryButtonClick() {
        dismiss()
    }

    /**
     * Always returns false, so the sheet takes no action of its own here.
     */
    override fun onNavigateBack() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val guidelineViewData = navArgs.guidelinesViewData
        val fragment = NestedGuidelinesFragment()
        val args = Bundle()
        // The child gets the guidelines data only through this arguments bundle, under this
        // literal key.
        args.putParcelable("ARG_GUIDELINES_VIEW_DATA", guidelineViewData)
        fragment.arguments = args

        // After a configuration change the fragment manager restores the child it already holds,
        // so adding again would stack a second copy. On that path, the instance built above is
        // simply discarded.
        if (savedInstanceState == null) childFragmentManager.commit {
            add(R.id.documentGuidelinesFragment, fragment, null)
        }
    }

    override fun onStart() {
        super.onStart()
        // Nothing is changed when edge-to-edge is unsupported and the handler is null.
        edgeToEdgeHandler?.let { handler ->
            handler.setupWindowFlags(dialogWindow)
            val window = dialogWindow
            // Asks for dark navigation-bar icons, to suit a light background drawn behind the bar.
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = true
        }
    }
}
