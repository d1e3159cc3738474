/*
 * Adds no behavior to MyArteActivity; only its lint suppressions differ.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home

import android.annotation.SuppressLint

@SuppressLint("Registered", "SourceLockedOrientationActivity")
class MyArteActivityPortrait : MyArteActivity()
