/*
 * Base for feature steps, with a fixed feature type and a completion flag that subclasses define.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

abstract class FeatureConfigurationEntity(val featureType: FeatureTypeEntity) {
    abstract val isCompleted: Boolean
}
