package com.renbelia.mobile.android.yotidocs.common.debug

import android.content.SharedPreferences

/**
 * Where the SDK's debug options are kept. A release build of the SDK keeps none, so its debug
 * switches read their defaults.
 */
class DebugPreferencesFactory {

    val debugOptionsPreferences: SharedPreferences? = null
}
