package com.renbelia.mobile.android.yotidocs.common

/**
 * Turns a value of one type into a value of another.
 */
interface Mapper<From, To> {

    fun map(from: From): To
}
