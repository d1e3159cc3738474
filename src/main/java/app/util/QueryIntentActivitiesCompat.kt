package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

/**
 * The activities that can handle [intent]; [flags] are PackageManager's resolve flags (e.g.
 * MATCH_DEFAULT_ONLY), passed through the API 33 flags object where the platform has it.
 */
fun Context.queryIntentActivitiesCompat(intent: Intent, flags: Long): List<ResolveInfo> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(flags))
    } else {
        @Suppress("DEPRECATION")
        packageManager.queryIntentActivities(intent, flags.toInt())
    }
