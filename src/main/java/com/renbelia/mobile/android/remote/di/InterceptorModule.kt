/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.renbelia.mobile.android.remote.di

object InterceptorModule
