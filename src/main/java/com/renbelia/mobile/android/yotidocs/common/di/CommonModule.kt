package com.renbelia.mobile.android.yotidocs.common.di

import android.content.Context

/**
 * Provides the application context of the context the SDK was started from.
 */
open class CommonModule(private val context: Context) {

    open fun applicationContext(): Context = context.applicationContext
}
