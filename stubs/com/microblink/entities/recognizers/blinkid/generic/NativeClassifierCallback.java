// Stand-in for the licensed scan engine's NativeClassifierCallback (not served by any registry here): the holder the
// recognizer registers with the native engine; it keeps the app's callback.
package com.microblink.entities.recognizers.blinkid.generic;

import com.microblink.entities.recognizers.classifier.ClassifierCallback;

final class NativeClassifierCallback {
    ClassifierCallback callback;

    NativeClassifierCallback(ClassifierCallback callback) {
        this.callback = callback;
    }
}
