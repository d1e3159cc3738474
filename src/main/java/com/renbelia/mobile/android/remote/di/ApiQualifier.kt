/*
 * Declares a member-less annotation whose RUNTIME retention keeps it readable through reflection.
 */
package com.renbelia.mobile.android.remote.di

@Retention(AnnotationRetention.RUNTIME)
public annotation class ApiQualifier
