// Stand-in for the licensed scan engine's (BlinkID) recognizer base class (not served by any
// registry here). No scan engine ships with this build, so a recognizer has no native state and
// writes nothing of its own to a parcel.
package com.microblink.blinkid.secured;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class RecognizerBase implements Parcelable {
    protected RecognizerBase() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}
}
