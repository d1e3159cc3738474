/*
 * A final class with no members, so it declares no constants and cannot be subclassed.
 */
package com.renbelia.mobile.android.remote;

public final class RemoteConstants {
}
