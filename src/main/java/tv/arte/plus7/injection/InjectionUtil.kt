package tv.arte.plus7.injection

import android.content.Context
import tv.arte.plus7.ArteSharedApplication

// Always false in this build, whatever the application type
fun isTVApp(appContext: Context): Boolean = (appContext as? ArteSharedApplication)?.let { false } ?: false
