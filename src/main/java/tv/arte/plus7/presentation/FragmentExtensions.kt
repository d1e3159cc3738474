/*
 * Adds fragment helpers for view-lifecycle work: lazy view lookup, values cleared with the view,
 * cleanup actions run when a view is destroyed, and hiding the soft keyboard.
 */
package tv.arte.plus7.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)

@SuppressLint("UseRequireInsteadOfGet")
fun Fragment.bindView(@IdRes idRes: Int): FragmentBinder<View> = FragmentBinder(this) {
    // Throws a NullPointerException if the binder is first read while the fragment has no view.
    it.view!!.findViewById(idRes)
}

/**
 * Hands [action] to an [ActionOnDestroyObserver] on every view lifecycle of the fragment.
 */
fun Fragment.cleanupResources(action: () -> Unit) {
    // viewLifecycleOwner throws while the fragment has no view, so call this only once the view
    // exists.
    viewLifecycleOwnerLiveData.observe(
        viewLifecycleOwner,
        Observer { owner ->
            owner.lifecycle.addObserver(ActionOnDestroyObserver(action))
        })
}

fun Fragment.hideKeyboard() {
    // With no focused view there is no window token to pass, so nothing is hidden.
    val v = activity?.currentFocus ?: return
    val inputMethodManager =
        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}
