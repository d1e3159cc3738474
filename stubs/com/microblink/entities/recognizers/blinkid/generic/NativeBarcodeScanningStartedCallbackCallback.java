// Stand-in for the licensed scan engine's NativeBarcodeScanningStartedCallbackCallback (not served by any registry here): the holder the
// recognizer registers with the native engine; it keeps the app's callback.
package com.microblink.entities.recognizers.blinkid.generic;


final class NativeBarcodeScanningStartedCallbackCallback {
    BarcodeScanningStartedCallback callback;

    NativeBarcodeScanningStartedCallbackCallback(BarcodeScanningStartedCallback callback) {
        this.callback = callback;
    }
}
