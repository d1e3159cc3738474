/*
 * Holds the biometric consent feature's settings and derives completion from the consent status
 * and the step index at which consent was granted during this launch, telling consent captured now
 * apart from consent captured in an earlier launch.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain

import com.renbelia.mobile.android.yotisdkcore.core.domain.model.FeatureConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.FeatureTypeEntity

data class BiometricConsentFeatureConfigEntity(
  val status: Status,
  val flowType: BiometricConsentFlowTypeEntity,
  val privacyPolicyUrl: String = "https://www.vendor.example/terms/biometrics-policy-us/",
  val resourceRetentionSeconds: Long,
  val hasBeenGrantedAtStepIndex: Int,
  private val isIdDocumentCheckPending: Boolean
) : FeatureConfigurationEntity(FeatureTypeEntity.BIOMETRIC_CONSENT) {

  /**
   * Captured status with step index -1 is not completed here but counts as previously completed
   * below.
   */
  override val isCompleted: Boolean
    get() = status is Status.Captured && hasBeenGrantedInCurrentLaunch

  // A step index of -1 means consent was not granted during this launch.
  val hasBeenGrantedInCurrentLaunch: Boolean
    get() = hasBeenGrantedAtStepIndex != -1

  val wasPreviouslyCompleted: Boolean = status is Status.Captured && !hasBeenGrantedInCurrentLaunch

  /**
   * Only the EARLY flow with a pending ID document check needs document data.
   */
  val requiresIdDocumentDataCollection: Boolean =
    flowType == BiometricConsentFlowTypeEntity.EARLY && isIdDocumentCheckPending

  enum class BiometricConsentFlowTypeEntity {
    EARLY, JUST_IN_TIME
  }

  sealed class Status {
    object Captured : Status()
    object Pending : Status()
  }
}
