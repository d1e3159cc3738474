package com.renbelia.mobile.android.yotidocs.common.di.schedulers

import javax.inject.Qualifier

/** Qualifies the context of blocking I/O work. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForIo

/** Qualifies the context of CPU-bound work. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForComputation

/** Qualifies the context of the main thread. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForMainThread
