/*
 * A Dagger map key that files a provider method's ViewModel under its class, and it is readable at
 * runtime.
 */
package com.renbelia.mobile.android.commonui.di.viewmodel

import androidx.lifecycle.ViewModel
import dagger.MapKey
import kotlin.reflect.KClass

@MapKey
@Target(AnnotationTarget.FUNCTION)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
