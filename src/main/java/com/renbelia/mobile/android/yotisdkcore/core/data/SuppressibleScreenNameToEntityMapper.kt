/*
 * Converts each screen the flow is allowed to suppress from its data-layer enum into the domain
 * entity nested in the UI session configuration, matching constants by name.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.SuppressibleFlowScreen
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionConfigurationEntity.UiSessionConfigurationEntity.SuppressibleFlowScreenEntity

internal class SuppressibleScreenNameToEntityMapper : Mapper<SuppressibleFlowScreen, SuppressibleFlowScreenEntity> {
    /**
     * There is no UNKNOWN or fallback branch, so every input maps and nothing throws; because the
     * `when` is an exhaustive expression, adding a SuppressibleFlowScreen constant will not
     * compile until it gets a branch here.
     */
    override fun map(from: SuppressibleFlowScreen): SuppressibleFlowScreenEntity = when (from) {
        SuppressibleFlowScreen.ID_DOCUMENT_EDUCATION -> SuppressibleFlowScreenEntity.ID_DOCUMENT_EDUCATION
        SuppressibleFlowScreen.ID_DOCUMENT_REQUIREMENTS -> SuppressibleFlowScreenEntity.ID_DOCUMENT_REQUIREMENTS
        SuppressibleFlowScreen.SUPPLEMENTARY_DOCUMENT_REQUIREMENTS -> SuppressibleFlowScreenEntity.SUPPLEMENTARY_DOCUMENT_REQUIREMENTS
        SuppressibleFlowScreen.ZOOM_LIVENESS_EDUCATION -> SuppressibleFlowScreenEntity.ZOOM_LIVENESS_EDUCATION
        SuppressibleFlowScreen.STATIC_LIVENESS_EDUCATION -> SuppressibleFlowScreenEntity.STATIC_LIVENESS_EDUCATION
        SuppressibleFlowScreen.FACE_CAPTURE_EDUCATION -> SuppressibleFlowScreenEntity.FACE_CAPTURE_EDUCATION
        SuppressibleFlowScreen.FLOW_COMPLETION -> SuppressibleFlowScreenEntity.FLOW_COMPLETION
    }
}
