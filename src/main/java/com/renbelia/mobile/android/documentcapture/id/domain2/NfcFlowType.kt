package com.renbelia.mobile.android.documentcapture.id.domain2

/**
 * Whether the chip of a scanned document is read after the scan: never, only if the user agrees,
 * or always.
 */
enum class NfcFlowType {
    NEVER,
    USER_PROMPT,
    ALWAYS
}
