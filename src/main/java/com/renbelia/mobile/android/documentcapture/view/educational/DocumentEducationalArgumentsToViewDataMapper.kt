package com.renbelia.mobile.android.documentcapture.view.educational

import com.renbelia.mobile.android.yotidocs.common.Mapper

/** Maps the educational page's arguments to what it shows; the ID capture gives its implementation. */
interface DocumentEducationalArgumentsToViewDataMapper :
    Mapper<DocumentEducationalArguments, DocumentEducationalViewData>
