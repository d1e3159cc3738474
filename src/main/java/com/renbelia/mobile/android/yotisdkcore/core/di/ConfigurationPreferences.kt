/*
 * Declares a parameterless annotation that is documented and kept at runtime.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di

@MustBeDocumented
@Retention(value = AnnotationRetention.RUNTIME)
annotation class ConfigurationPreferences
