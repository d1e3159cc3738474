/*
 * Enumerates the three states: required, in progress and complete.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

enum class StateTypeEntity {

    REQUIRED,
    IN_PROGRESS,
    COMPLETE
}
