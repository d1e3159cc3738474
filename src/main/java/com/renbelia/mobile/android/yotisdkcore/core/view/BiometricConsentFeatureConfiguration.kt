/*
 * Parcelable settings for the biometric consent step: session, step index, policy URL, retention
 * seconds and data-collection flag, with UI and flow defaults.
 */
package com.renbelia.mobile.android.yotisdkcore.core.view

import com.renbelia.mobile.android.commonui.UiFeatureConfiguration
import com.renbelia.mobile.android.remote.model.Session
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only primary-constructor properties, so all eight stay parameters despite the
 * lint rule.
 */
@Suppress("LongParameterList")
@Parcelize
data class BiometricConsentFeatureConfiguration(
    override val uiFeatureConfiguration: UiFeatureConfiguration = UiFeatureConfiguration(0),
    override val isSingleStepFlow: Boolean = false,
    val session: Session,
    val stepIndex: Int,
    val biometricPolicyUrl: String,
    val isStandaloneStep: Boolean = false,
    val resourceRetentionSeconds: Long,
    val requiresIdDocumentDataCollection: Boolean
) : IFeatureConfiguration
