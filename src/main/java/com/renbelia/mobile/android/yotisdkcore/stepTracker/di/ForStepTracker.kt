/*
 * Declares a marker annotation that is kept at runtime, so reflection can see it.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.di

@Retention(AnnotationRetention.RUNTIME)
annotation class ForStepTracker
