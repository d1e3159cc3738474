/*
 * Contract for turning DocumentRequirementsArguments into DocumentRequirementsViewData, used as
 * the last step of the entity mapper.
 */
package com.renbelia.mobile.android.documentcapture.view.requirements

import com.renbelia.mobile.android.yotidocs.common.Mapper

interface DocumentRequirementsArgumentsToViewDataMapper :
    Mapper<DocumentRequirementsArguments, DocumentRequirementsViewData>
