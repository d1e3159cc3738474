/*
 * Declares an empty class with no fields, methods or state.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data.remote

class RemoteApiHolder
