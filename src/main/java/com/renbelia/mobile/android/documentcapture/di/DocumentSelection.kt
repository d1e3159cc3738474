package com.renbelia.mobile.android.documentcapture.di

import javax.inject.Qualifier

/**
 * Qualifier annotation to indicate the document selection dependencies.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class DocumentSelection
