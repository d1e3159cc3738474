// Stand-in for the licensed scan engine's BarcodeScanningStartedCallbackOptions (not served by any
// registry here).
package com.microblink.entities.recognizers.blinkid.generic;

public interface BarcodeScanningStartedCallbackOptions {
    void setBarcodeScanningStartedCallback(BarcodeScanningStartedCallback callback);
}
