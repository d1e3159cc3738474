package com.renbelia.mobile.android.remote.ip_tracking

/**
 * All three third-party limits share one value; no unit is given here.
 */
const val THIRD_PARTY_SERVICE_CONNECT_TIMEOUT = 10L
const val THIRD_PARTY_SERVICE_READ_TIMEOUT = 10L
const val THIRD_PARTY_SERVICE_WRITE_TIMEOUT = 10L
