// Stand-in for the licensed scan engine's NativeClassFilter (not served by any registry here): the holder the
// recognizer registers with the native engine; it keeps the app's callback.
package com.microblink.entities.recognizers.blinkid.generic;


final class NativeClassFilter {
    ClassFilter callback;

    NativeClassFilter(ClassFilter callback) {
        this.callback = callback;
    }
}
