// Stand-in for the licensed scan engine's NativeDewarpedImageCallback (not served by any registry here): the holder the
// recognizer registers with the native engine; it keeps the app's callback.
package com.microblink.entities.recognizers.blinkid.generic;


final class NativeDewarpedImageCallback {
    DewarpedImageCallback callback;

    NativeDewarpedImageCallback(DewarpedImageCallback callback) {
        this.callback = callback;
    }
}
