package com.renbelia.mobile.android.commonui.extension

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.renbelia.mobile.android.common.ui.widgets.LoadingButton
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Whether the app holds the camera permission. */
fun Fragment.hasCameraPermission(): Boolean =
    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

/**
 * A view binding made by [bind] for the fragment's current view, made again once the fragment
 * has a new view.
 */
fun <T : Any> Fragment.viewBinding(bind: () -> T): ReadOnlyProperty<Fragment, T> = object : ReadOnlyProperty<Fragment, T> {
    private var boundView: View? = null
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.requireView()
        val current = binding
        if (current != null && boundView === view) return current
        return bind().also {
            binding = it
            boundView = view
        }
    }
}

/** The button shows its text again in place of the progress. */
fun LoadingButton.hideLoading() = setLoading(false)
