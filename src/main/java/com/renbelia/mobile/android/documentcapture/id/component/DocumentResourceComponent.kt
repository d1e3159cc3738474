package com.renbelia.mobile.android.documentcapture.id.component

import com.renbelia.mobile.android.documentcapture.id.domain2.DocumentResourcePreloader

/** Gives the preloader of a fixed document's resource its use case. */
internal interface DocumentResourceComponent {
    fun inject(preloader: DocumentResourcePreloader)
}
