package com.renbelia.mobile.android.yotisdkcore.feature

/**
 * File-private, so only code in this file reads or writes extras under this key.
 */
private const val KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID"
