package com.renbelia.mobile.android.yotidocs.common.di.schedulers

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Provides the coroutine contexts the SDK runs its work on.
 */
object CoroutineContextModule {

    @ForIo
    fun ioCoroutineContext(): CoroutineContext = Dispatchers.IO

    @ForComputation
    fun computationCoroutineContext(): CoroutineContext = Dispatchers.Default

    @ForMainThread
    fun mainThreadCoroutineContext(): CoroutineContext = Dispatchers.Main
}
