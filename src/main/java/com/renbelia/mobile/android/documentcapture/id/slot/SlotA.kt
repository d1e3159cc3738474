/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.renbelia.mobile.android.documentcapture.id.slot

class SlotA
