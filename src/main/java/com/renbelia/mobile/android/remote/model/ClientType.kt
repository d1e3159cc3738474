package com.renbelia.mobile.android.remote.model

import nc.b_2

/**
 * The annotation strings are stored apart from the constant names, so renaming a constant leaves
 * its annotation string unchanged.
 */
internal enum class ClientType {
    @b_2("Android")
    ANDROID,

    @b_2("RN_Android")
    RN_ANDROID
}
