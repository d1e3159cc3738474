// Stand-in for the licensed scan engine's BarcodeScanningStartedCallback type (not served by any registry here): a
// parcelable callback the app hands to the BlinkID recognizer.
package com.microblink.entities.recognizers.blinkid.generic;

import android.os.Parcelable;

public interface BarcodeScanningStartedCallback extends Parcelable {}
