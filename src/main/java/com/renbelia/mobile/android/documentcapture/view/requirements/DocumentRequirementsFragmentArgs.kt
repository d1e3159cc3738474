/*
 * Carries the requirements screen's arguments and converts them to and from a Bundle or
 * SavedStateHandle under the keys documentViewData, countryIso3Code and objective. Every field is
 * optional and defaults to null, and a key missing on read yields null rather than an error. For
 * the two view-data types, the write side stores the value as Parcelable if the class implements
 * Parcelable, else as Serializable, and stores nothing for that key if it is neither. In that case
 * the read side throws UnsupportedOperationException when the key is present, so both sides must
 * agree on keys and types for a round trip.
 */
package com.renbelia.mobile.android.documentcapture.view.requirements

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentViewData
import java.io.Serializable

data class DocumentRequirementsFragmentArgs(
    val documentViewData: DocumentViewData? = null,
    val countryIso3Code: String? = null,
    val objective: CaptureObjectiveTypeViewData? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the class, not the value, so a null documentViewData is still written as
        // a null entry and containsKey will be true on read.
        if (Parcelable::class.java.isAssignableFrom(DocumentViewData::class.java)) {
            result.putParcelable("documentViewData", this.documentViewData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DocumentViewData::class.java)) {
            result.putSerializable("documentViewData", this.documentViewData as Serializable?)
        }

        // putString accepts null, so this key is written even when countryIso3Code is null.
        result.putString("countryIso3Code", this.countryIso3Code)
        if (Parcelable::class.java.isAssignableFrom(CaptureObjectiveTypeViewData::class.java)) {
            result.putParcelable("objective", this.objective as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CaptureObjectiveTypeViewData::class.java)) {
            result.putSerializable("objective", this.objective as Serializable?)
        }

        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Mirrors toBundle with the same keys and the same Parcelable-before-Serializable order,
        // but writes into a fresh SavedStateHandle.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(DocumentViewData::class.java)) {
            result.set("documentViewData", this.documentViewData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DocumentViewData::class.java)) {
            result.set("documentViewData", this.documentViewData as Serializable?)
        }

        result.set("countryIso3Code", this.countryIso3Code)
        if (Parcelable::class.java.isAssignableFrom(CaptureObjectiveTypeViewData::class.java)) {
            result.set("objective", this.objective as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CaptureObjectiveTypeViewData::class.java)) {
            result.set("objective", this.objective as Serializable?)
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentRequirementsFragmentArgs? {
            // Setting the class loader before any read lets the Bundle find custom classes such as
            // DocumentViewData when it unparcels its contents.
            bundle.classLoader = DocumentRequirementsFragmentArgs::class.java.classLoader
            val documentViewData: DocumentViewData?
            if (bundle.containsKey("documentViewData")) {
                // This type check runs only when the key is present; an absent key skips it and
                // leaves the field null.
                if (!Parcelable::class.java.isAssignableFrom(DocumentViewData::class.java) && !Serializable::class.java.isAssignableFrom(
                        DocumentViewData::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        "" + DocumentViewData::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // bundle.get returns the stored value untyped, and the cast restores the declared
                // type; a stored null stays null.
                documentViewData = bundle.get("documentViewData") as DocumentViewData?
            } else {
                documentViewData = null
            }

            val countryIso3Code: String?
            countryIso3Code = if (bundle.containsKey("countryIso3Code")) {
                bundle.getString("countryIso3Code")
            } else {
                null
            }

            val objective: CaptureObjectiveTypeViewData?
            if (bundle.containsKey("objective")) {
                if (!Parcelable::class.java.isAssignableFrom(CaptureObjectiveTypeViewData::class.java) && !Serializable::class.java.isAssignableFrom(
                        CaptureObjectiveTypeViewData::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        "" + CaptureObjectiveTypeViewData::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                objective = bundle.get("objective") as CaptureObjectiveTypeViewData?
            } else {
                objective = null
            }

            // Declared nullable, but this path returns an instance or throws; an empty Bundle
            // yields args with all three fields null.
            return DocumentRequirementsFragmentArgs(documentViewData, countryIso3Code, objective)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DocumentRequirementsFragmentArgs? {
            val documentViewData: DocumentViewData?
            if (savedStateHandle.contains("documentViewData")) {
                if (!Parcelable::class.java.isAssignableFrom(DocumentViewData::class.java) && !Serializable::class.java.isAssignableFrom(
                        DocumentViewData::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        "" + DocumentViewData::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // The indexed get casts the stored value to the declared type without checking it.
                documentViewData = savedStateHandle["documentViewData"]
            } else {
                documentViewData = null
            }

            val countryIso3Code: String?
            countryIso3Code = if (savedStateHandle.contains("countryIso3Code")) {
                savedStateHandle["countryIso3Code"]
            } else {
                null
            }

            val objective: CaptureObjectiveTypeViewData?
            if (savedStateHandle.contains("objective")) {
                if (!Parcelable::class.java.isAssignableFrom(CaptureObjectiveTypeViewData::class.java) && !Serializable::class.java.isAssignableFrom(
                        CaptureObjectiveTypeViewData::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        "" + CaptureObjectiveTypeViewData::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                objective = savedStateHandle["objective"]
            } else {
                objective = null
            }

            // An empty handle yields args with all three fields null rather than a null result.
            return DocumentRequirementsFragmentArgs(documentViewData, countryIso3Code, objective)
        }
    }
}
