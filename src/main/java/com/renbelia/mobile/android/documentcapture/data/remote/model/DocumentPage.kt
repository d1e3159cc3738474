/*
 * Groups the image file, frame files and optional page metadata captured for one document page.
 */
package com.renbelia.mobile.android.documentcapture.data.remote.model

import java.io.File

data class DocumentPage(
    val image: File,
    val frames: List<File>,
    val imageInfo: PageInfo?
)
