/*
 * Declares a Dagger qualifier, kept at runtime, that tags one binding apart from others of the
 * same type.
 */
package com.renbelia.mobile.android.remote.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ForRemoteDataSource
