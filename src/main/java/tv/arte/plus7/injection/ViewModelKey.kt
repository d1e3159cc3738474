package tv.arte.plus7.injection

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/** A ViewModel Key that can be hooked up in dependency injection. */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
