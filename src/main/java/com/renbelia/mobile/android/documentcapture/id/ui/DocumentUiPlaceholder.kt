/*
 * Declares an empty internal class that has no members or behaviour.
 */
package com.renbelia.mobile.android.documentcapture.id.ui

internal class DocumentUiPlaceholder
