package com.renbelia.mobile.android.remote.ip_tracking.domain

/**
 * The device's public IP address, when it is known already; null otherwise.
 */
interface IpAddressSource {
    fun getIp(): String?
}
