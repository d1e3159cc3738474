/*
 * Public contract for obtaining an IP, returning null when it is unavailable.
 */
package com.renbelia.mobile.android.remote.ip_tracking.domain

interface IIpRepository {

    suspend fun getIp(): String?
}
