package com.renbelia.mobile.android.documentcapture.domain.model

/**
 * Document page entity.
 */
data class DocumentPageEntity(
        val imagePath: String,
        val framePaths: List<String>,
        val imageInfo: PageInfoEntity? = null
)
