/*
 * Enumerates the sources: end user, relying business, IBV and UNKNOWN.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

enum class SourceTypeEntity {

    END_USER,
    RELYING_BUSINESS,
    IBV,
    UNKNOWN
}
