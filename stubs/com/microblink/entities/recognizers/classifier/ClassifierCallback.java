// Stand-in for the licensed scan engine's classifier callback type (not served by any registry
// here): a parcelable callback the app hands to a recognizer.
package com.microblink.entities.recognizers.classifier;

import android.os.Parcelable;

public interface ClassifierCallback extends Parcelable {}
