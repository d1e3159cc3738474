/*
 * Declares an empty abstract base type with no members of its own.
 */
package com.renbelia.mobile.android.documentcapture.id.component

abstract class ScanDependencies
