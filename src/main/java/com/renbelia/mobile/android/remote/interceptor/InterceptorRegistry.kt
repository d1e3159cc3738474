/*
 * Declares an empty internal class visible only within this module.
 */
package com.renbelia.mobile.android.remote.interceptor

internal class InterceptorRegistry
