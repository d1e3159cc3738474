/*
 * Declares no navigation actions; the private constructor and empty companion object leave nothing
 * to call or create.
 */
package com.renbelia.mobile.android.documentcapture.id.verifydetails

class VerifyYourDetailsFragmentDirections private constructor() {
    companion object
}
