/*
 * Converts each domain-layer document assessment kind into its data-layer AssessmentType
 * counterpart, one constant to one.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.AssessmentType
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity

class AssessmentTypeEntityToDataMapper: Mapper<DocumentRequirementEntity.AssessmentTypeEntity, AssessmentType> {

    override fun map(from: DocumentRequirementEntity.AssessmentTypeEntity) =
        when(from) {
            DocumentRequirementEntity.AssessmentTypeEntity.IBV_VISUAL_REVIEW_CHECK -> AssessmentType.IBV_VISUAL_REVIEW_CHECK
            DocumentRequirementEntity.AssessmentTypeEntity.DOCUMENT_SCHEME_VALIDITY_CHECK -> AssessmentType.DOCUMENT_SCHEME_VALIDITY_CHECK
            // Here the data-side name drops the CHECK suffix.
            DocumentRequirementEntity.AssessmentTypeEntity.PROFILE_DOCUMENT_MATCH_CHECK -> AssessmentType.PROFILE_DOCUMENT_MATCH
            DocumentRequirementEntity.AssessmentTypeEntity.UNKNOWN -> AssessmentType.UNKNOWN
        }

}
