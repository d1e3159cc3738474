/*
 * Wires four optional user callbacks into native recognizer code through wrapper objects, and
 * writes those callbacks to a Parcel. Each setter creates its wrapper on the first call and
 * registers it once through a static native method. Later calls only replace the callback stored
 * inside that wrapper, so the native side keeps the same wrapper object. writeToParcel emits the
 * four callbacks in a fixed order, followed by the base class state.
 */
package com.microblink.entities.recognizers.blinkid.generic;

import android.os.Parcel;

import com.microblink.blinkid.secured.RecognizerBase;
import com.microblink.entities.recognizers.classifier.ClassifierCallback;

class BlinkIdRecognizerTemplate extends RecognizerBase implements BarcodeScanningStartedCallbackOptions {

    private NativeDewarpedImageCallback dewarpedImageCallback;
    private NativeClassifierCallback classifierCallback;
    private NativeBarcodeScanningStartedCallbackCallback barcodeScanningStartedCallback;
    private NativeClassFilter classFilter;

    public BlinkIdRecognizerTemplate() {
    }

    private static native void barcodeScanningStartedCallbackNativeSet(long nativeContext, NativeBarcodeScanningStartedCallbackCallback callback);

    private static native void classFilterNativeSet(long nativeContext, NativeClassFilter filter);

    private static native void classifierCallbackNativeSet(long nativeContext, NativeClassifierCallback callback);

    private static native void dewarpedImageCallbackNativeSet(long nativeContext, NativeDewarpedImageCallback callback);

    @Override
    public void setBarcodeScanningStartedCallback(BarcodeScanningStartedCallback callback) {
        // On the first call the wrapper is created and registered with native code. Afterwards
        // only its callback field changes, with no second native registration. A later call with
        // null stores null inside the existing wrapper rather than removing it.
        if (barcodeScanningStartedCallback == null) {
            barcodeScanningStartedCallback = new NativeBarcodeScanningStartedCallbackCallback(callback);
            barcodeScanningStartedCallbackNativeSet(0, barcodeScanningStartedCallback);
        } else {
            barcodeScanningStartedCallback.callback = callback;
        }
    }

    /**
     * Uses the same create-once, then-replace pattern as the other setters, here for the class
     * filter wrapper.
     */
    public void setClassFilter(ClassFilter filter) {
        if (classFilter == null) {
            classFilter = new NativeClassFilter(filter);
            classFilterNativeSet(0, classFilter);
        } else {
            classFilter.callback = filter;
        }
    }

    public void setClassifierCallback(ClassifierCallback callback) {
        if (classifierCallback == null) {
            classifierCallback = new NativeClassifierCallback(callback);
            classifierCallbackNativeSet(0, classifierCallback);
        } else {
            classifierCallback.callback = callback;
        }
    }

    public void setDewarpedImageCallback(DewarpedImageCallback callback) {
        if (dewarpedImageCallback == null) {
            dewarpedImageCallback = new NativeDewarpedImageCallback(callback);
            dewarpedImageCallbackNativeSet(0, dewarpedImageCallback);
        } else {
            dewarpedImageCallback.callback = callback;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is dewarped image, classifier, barcode scanning started, class filter, then
        // base state, and a reader must consume them in this order. A setter that was never called
        // yields a null entry, so all four slots are always written.
        if (this.dewarpedImageCallback != null) {
            dest.writeParcelable(this.dewarpedImageCallback.callback, flags);
        } else {
            dest.writeParcelable(null, flags);
        }
        if (this.classifierCallback != null) {
            dest.writeParcelable(this.classifierCallback.callback, flags);
        } else {
            dest.writeParcelable(null, flags);
        }
        if (this.barcodeScanningStartedCallback != null) {
            dest.writeParcelable(this.barcodeScanningStartedCallback.callback, flags);
        } else {
            dest.writeParcelable(null, flags);
        }
        if (this.classFilter != null) {
            dest.writeParcelable(this.classFilter.callback, flags);
        } else {
            dest.writeParcelable(null, flags);
        }
        // Base class data is written after the four callback entries.
        super.writeToParcel(dest, flags);
    }

    /**
     * Result only supplies a fixed display string through toString.
     */
    public static class Result {
        @Override
        public String toString() {
            return "Blink Id Recognizer";
        }
    }
}
