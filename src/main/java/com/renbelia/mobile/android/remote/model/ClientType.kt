/*
 * Client kinds that Gson serializes under the wire strings given here.
 */
package com.renbelia.mobile.android.remote.model

import com.google.gson.annotations.SerializedName

internal enum class ClientType {
    @SerializedName("Android")
    ANDROID,

    @SerializedName("RN_Android")
    RN_ANDROID
}
