/*
 * Gives fragments helpers that tie view lookups, callbacks and back handling to the view
 * lifecycle, plus a way to hide the soft keyboard.
 */
package tv.arte.plus7.core.ui.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import tv.arte.plus7.core.data.repository.favourite.FavouriteTaggedCallback
import tv.arte.plus7.mobile.presentation.base.ContentStateFragment

@SuppressLint("UseRequireInsteadOfGet")
fun <ViewT : View> fragmentViewBinder(host: ContentStateFragment, @IdRes id: Int): FragmentViewBinder<ViewT> {
    // The binder resolves the id only on first read and caches the result.
    return FragmentViewBinder(host, FindViewByIdFunction(id))
}

fun Fragment.observeOnViewLifecycle(callback: () -> Unit) {
    val viewLifecycleOwnerLiveData = viewLifecycleOwnerLiveData
    // This must be called while the view exists, because viewLifecycleOwner throws otherwise. The
    // observation then lasts only as long as that view's lifecycle.
    val owner = viewLifecycleOwner
    val ownerCallback = FavouriteTaggedCallback(callback, 1)
    viewLifecycleOwnerLiveData.observe(owner, Observer { ownerCallback(it) })
}

fun hideKeyboard(context: ContentStateFragment) {
    // Nothing happens when the fragment has no activity or when no view holds focus.
    val activity: Activity = context.activity ?: return
    val view: View? = activity.currentFocus

    view?.run {
        val inputMethodManager: InputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS hides the keyboard unless the user opened it explicitly.
        inputMethodManager.hideSoftInputFromWindow(this.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

/** Runs [action] on back presses while the fragment's view exists, instead of the default back handling. */
fun Fragment.doOnBackPressed(action: () -> Unit) {
    // Because the callback is tied to viewLifecycleOwner, it is removed when the view is
    // destroyed. requireActivity throws if the fragment is not attached.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : androidx.activity.OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = action()
    })
}
