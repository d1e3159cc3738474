/*
 * Enumerates the two capture objectives: proof of address and proof of identity.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

enum class CaptureObjectiveTypeEntity {

    PROOF_OF_ADDRESS,
    PROOF_OF_IDENTITY
}
