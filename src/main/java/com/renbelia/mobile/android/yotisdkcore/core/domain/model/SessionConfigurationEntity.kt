package com.renbelia.mobile.android.yotisdkcore.core.domain.model

/**
 * As a const val it is inlined into each caller at compile time.
 */
const val PRIVACY_POLICY_URL = "https://www.idvendor.example/privacy/identity-verification/"
