package com.renbelia.mobile.android.yotidocs.common

/**
 * Turns a value of one type into a value of another, suspending while it does.
 */
interface SuspendMapper<From, To> {

    suspend fun map(from: From): To
}
