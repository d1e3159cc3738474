package com.renbelia.mobile.android.commonui.di.viewmodel

/**
 * Runtime retention keeps the key readable by reflection. It may only mark functions.
 */
@Target(AnnotationTarget.FUNCTION)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelKey
