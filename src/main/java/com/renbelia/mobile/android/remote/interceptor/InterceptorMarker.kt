/*
 * Declares an empty class with no members, constructor arguments or behaviour.
 */
package com.renbelia.mobile.android.remote.interceptor

class InterceptorMarker
