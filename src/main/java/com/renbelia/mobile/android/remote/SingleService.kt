/*
 * Subclasses build the request, and execute forwards its optional params to buildRequest.
 */
package com.renbelia.mobile.android.remote

import gg.l_2

abstract class SingleService<T, Params> {

    abstract fun buildRequest(params: Params? = null): l_2<T>

    fun execute(params: Params? = null): l_2<T> = buildRequest(params)
}
