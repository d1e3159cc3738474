/*
 * Declares a parameterless annotation kept at runtime and included in generated documentation.
 */
package com.renbelia.mobile.android.remote.di

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvidedBy
