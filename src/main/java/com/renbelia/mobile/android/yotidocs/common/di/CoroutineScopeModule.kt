package com.renbelia.mobile.android.yotidocs.common.di

import kotlinx.coroutines.CoroutineScope

/**
 * Provides the scope that lives as long as one feature session.
 */
class CoroutineScopeModule(private val coroutineScope: CoroutineScope) {

    @FeatureSessionScope
    fun providesFeatureSessionScope(): CoroutineScope = coroutineScope
}
