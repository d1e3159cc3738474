package com.renbelia.mobile.android.yotidocs.common.di

import javax.inject.Qualifier

/** Qualifies the coroutine scope of one feature session. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureSessionScope
