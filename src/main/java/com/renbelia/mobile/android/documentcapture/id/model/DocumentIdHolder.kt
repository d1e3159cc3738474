/*
 * Declares an empty class with no members or behaviour.
 */
package com.renbelia.mobile.android.documentcapture.id.model

class DocumentIdHolder
