package com.renbelia.mobile.android.documentcapture.view.navigation

import androidx.navigation.NavController
import com.renbelia.mobile.android.yotisdkcore.core.view.upload.UploadableViewData

/**
 * Gives the upload screens of a capture of [T] their navigator over the capture's graph.
 */
interface IUploadNavigatorProvider<T : UploadableViewData> {
    fun getNavigator(navController: NavController): IUploadNavigator
}
