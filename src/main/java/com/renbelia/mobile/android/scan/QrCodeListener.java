/*
 * Callback for a decoded QR code, delivered as a non-null string.
 */
package com.renbelia.mobile.android.scan;

import androidx.annotation.NonNull;

public interface QrCodeListener {
    void onQrCodeFound(@NonNull String qrCode);
}
