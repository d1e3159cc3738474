/*
 * A scan screen whose settings travel in its arguments bundle: newInstance writes them under the
 * ARG_ keys, and the fragment reads them back from there. The licence key is handed to the engine
 * in onAttach, with the application context, before any view is made.
 */
package com.renbelia.mobile.android.documentscan.ui

import android.content.Context
import androidx.fragment.app.Fragment
import com.microblink.blinkid.MicroblinkSDK
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentScanDetailedConfig
import com.renbelia.mobile.android.documentscan.core.domain.model.result.MetaData
import com.renbelia.mobile.android.documentscan.core.ui.IScanDocument

/**
 * The scan screen driven by the licensed scan engine. The engine takes the licence as soon as the
 * screen is attached; a licence the engine refuses stops the screen there.
 */
class BlinkIdScanFragment : Fragment(), IScanDocument {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws for an instance made without newInstance. A missing key becomes
        // an empty string.
        val licenseKey = requireArguments().getString(ARG_LICENSE_KEY).orEmpty()
        // The application context is passed so the engine keeps no reference to the hosting
        // activity.
        MicroblinkSDK.setLicenseKey(licenseKey, context.applicationContext)
    }

    /**
     * These keys are the only link between what newInstance writes and what the fragment reads
     * back.
     */
    companion object {
        const val ARG_SCAN_CONFIG = "scan_config"
        const val ARG_VIEW_CONFIG = "view_config"
        const val ARG_LICENSE_KEY = "license_key"
        const val ARG_SCAN_LAYOUT = "scan_layout"
        const val ARG_IMAGE_FORMAT = "image_format"

        fun newInstance(
            scanConfig: DocumentScanDetailedConfig,
            viewConfig: java.io.Serializable?,
            licenseKey: String,
            scanLayout: Int,
            imageFormat: MetaData.ImageFormat
        ) = BlinkIdScanFragment().apply {
            // Android restores the arguments bundle when the fragment is recreated, so the
            // settings outlive a configuration change.
            arguments = android.os.Bundle().apply {
                putSerializable(ARG_SCAN_CONFIG, scanConfig)
                putSerializable(ARG_VIEW_CONFIG, viewConfig)
                putString(ARG_LICENSE_KEY, licenseKey)
                putInt(ARG_SCAN_LAYOUT, scanLayout)
                putSerializable(ARG_IMAGE_FORMAT, imageFormat)
            }
        }
    }
}
