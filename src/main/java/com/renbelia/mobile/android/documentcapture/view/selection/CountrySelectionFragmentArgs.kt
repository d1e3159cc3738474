/*
 * Carries the country selection screen's navigation arguments, a required array of countries plus
 * two nullable options, and converts them to and from a Bundle or a SavedStateHandle. The writers
 * store all three keys, even when an option is null, and the readers require every key to be
 * present. As a result, values written by toBundle read back through fromBundle, and the same
 * holds for the saved-state pair. For each option, whether it travels as Parcelable or
 * Serializable is decided at runtime from its class, with an exception if neither applies.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * As a data class with an array property, equals and hashCode compare countries by array
 * reference, not by contents.
 */
data class CountrySelectionFragmentArgs(
    val countries: Array<CountryViewData>,
    val countryNotListedOption: CountryNotListedViewData?,
    val selectedCountryOption: CountrySelectionOptionViewData?,
) : NavArgs {
    fun toBundle() =
        Bundle().apply {
            // Countries are written as a parcelable array, so CountryViewData has to be a
            // Parcelable type for this call to compile.
            putParcelableArray("countries", this@CountrySelectionFragmentArgs.countries)
            // The Parcelable check wins over Serializable, and a null option is still written
            // under its key, which fromBundle relies on.
            if (Parcelable::class.java.isAssignableFrom(CountryNotListedViewData::class.java)) {
                putParcelable("countryNotListedOption", this@CountrySelectionFragmentArgs.countryNotListedOption)
            } else if (Serializable::class.java.isAssignableFrom(CountryNotListedViewData::class.java)) {
                putSerializable("countryNotListedOption", this@CountrySelectionFragmentArgs.countryNotListedOption as Serializable?)
            } else {
                // Reached only when the option class is neither Parcelable nor Serializable; the
                // check depends on the class alone, so it then throws on every call whatever the
                // values.
                throw UnsupportedOperationException(CountryNotListedViewData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Same rule for the selected option: Parcelable first, then Serializable, with the key
            // written even when the value is null.
            if (Parcelable::class.java.isAssignableFrom(CountrySelectionOptionViewData::class.java)) {
                putParcelable("selectedCountryOption", this@CountrySelectionFragmentArgs.selectedCountryOption)
            } else if (Serializable::class.java.isAssignableFrom(CountrySelectionOptionViewData::class.java)) {
                putSerializable("selectedCountryOption", this@CountrySelectionFragmentArgs.selectedCountryOption as Serializable?)
            } else {
                throw UnsupportedOperationException(CountrySelectionOptionViewData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    /**
     * Mirrors toBundle for a SavedStateHandle, storing the countries array as is and both options
     * under the same keys, nulls included.
     */
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        this["countries"] = this@CountrySelectionFragmentArgs.countries
        if (Parcelable::class.java.isAssignableFrom(CountryNotListedViewData::class.java)) {
            this["countryNotListedOption"] = this@CountrySelectionFragmentArgs.countryNotListedOption
        } else if (Serializable::class.java.isAssignableFrom(CountryNotListedViewData::class.java)) {
            this["countryNotListedOption"] = this@CountrySelectionFragmentArgs.countryNotListedOption as Serializable?
        } else {
            throw UnsupportedOperationException(CountryNotListedViewData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(CountrySelectionOptionViewData::class.java)) {
            this["selectedCountryOption"] = this@CountrySelectionFragmentArgs.selectedCountryOption
        } else if (Serializable::class.java.isAssignableFrom(CountrySelectionOptionViewData::class.java)) {
            this["selectedCountryOption"] = this@CountrySelectionFragmentArgs.selectedCountryOption as Serializable?
        } else {
            throw UnsupportedOperationException(CountrySelectionOptionViewData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CountrySelectionFragmentArgs {
            // Points the bundle at this class's class loader so the custom parcelable classes can
            // be resolved when the bundle is unparcelled.
            bundle.setClassLoader(CountrySelectionFragmentArgs::class.java.classLoader)
            // Declared nullable so that a present key holding null can be told apart and rejected
            // below with its own message.
            val __countries : Array<CountryViewData>?
            if (bundle.containsKey("countries")) {
                val __array = bundle.getParcelableArray("countries")
                if (__array != null) {
                    // The stored array need not have the runtime type CountryViewData[], so each
                    // element is cast into a new typed array; an element of another type throws
                    // ClassCastException.
                    __countries = Array(__array.size) {
                        __array[it] as CountryViewData
                    }
                } else {
                    __countries = null
                }
            } else {
                throw IllegalArgumentException("Required argument \"countries\" is missing and does not have an android:defaultValue")
            }
            // Countries must be present and non-null, while an empty array passes both checks.
            if (__countries == null) {
                throw IllegalArgumentException("Argument \"countries\" is marked as non-null but was passed a null value.")
            }
            // Although the option is nullable, its key is required: a missing key throws, while a
            // key holding null yields null. For example, a bundle from toBundle with a null
            // not-listed option reads back as null.
            val __countryNotListedOption : CountryNotListedViewData?
            if (bundle.containsKey("countryNotListedOption")) {
                if (Parcelable::class.java.isAssignableFrom(CountryNotListedViewData::class.java) ||
                        Serializable::class.java.isAssignableFrom(CountryNotListedViewData::class.java)) {
                    // get returns whichever Parcelable or Serializable value was stored, and the
                    // cast to the nullable type keeps null; a value of another type throws
                    // ClassCastException.
                    __countryNotListedOption = bundle.get("countryNotListedOption") as CountryNotListedViewData?
                } else {
                    throw UnsupportedOperationException(CountryNotListedViewData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"countryNotListedOption\" is missing and does not have an android:defaultValue")
            }
            // Same required-key rule as the not-listed option.
            val __selectedCountryOption : CountrySelectionOptionViewData?
            if (bundle.containsKey("selectedCountryOption")) {
                if (Parcelable::class.java.isAssignableFrom(CountrySelectionOptionViewData::class.java) ||
                        Serializable::class.java.isAssignableFrom(CountrySelectionOptionViewData::class.java)) {
                    __selectedCountryOption = bundle.get("selectedCountryOption") as CountrySelectionOptionViewData?
                } else {
                    throw UnsupportedOperationException(CountrySelectionOptionViewData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedCountryOption\" is missing and does not have an android:defaultValue")
            }
            return CountrySelectionFragmentArgs(__countries, __countryNotListedOption, __selectedCountryOption)
        }

        /**
         * Reads the keys written by toSavedStateHandle with the same presence and null rules as
         * fromBundle.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CountrySelectionFragmentArgs {
            val __countries : Array<CountryViewData>?
            if (savedStateHandle.contains("countries")) {
                // Read as an array of Parcelable and then cast element by element, so any element
                // that is not a CountryViewData throws ClassCastException.
                val __array = savedStateHandle.get<Array<Parcelable>>("countries")
                if (__array != null) {
                    __countries = Array(__array.size) {
                        __array[it] as CountryViewData
                    }
                } else {
                    __countries = null
                }
            } else {
                throw IllegalArgumentException("Required argument \"countries\" is missing and does not have an android:defaultValue")
            }
            if (__countries == null) {
                throw IllegalArgumentException("Argument \"countries\" is marked as non-null but was passed a null value")
            }
            val __countryNotListedOption : CountryNotListedViewData?
            if (savedStateHandle.contains("countryNotListedOption")) {
                if (Parcelable::class.java.isAssignableFrom(CountryNotListedViewData::class.java) ||
                        Serializable::class.java.isAssignableFrom(CountryNotListedViewData::class.java)) {
                    __countryNotListedOption = savedStateHandle.get<CountryNotListedViewData?>("countryNotListedOption")
                } else {
                    throw UnsupportedOperationException(CountryNotListedViewData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"countryNotListedOption\" is missing and does not have an android:defaultValue")
            }
            val __selectedCountryOption : CountrySelectionOptionViewData?
            if (savedStateHandle.contains("selectedCountryOption")) {
                if (Parcelable::class.java.isAssignableFrom(CountrySelectionOptionViewData::class.java) ||
                        Serializable::class.java.isAssignableFrom(CountrySelectionOptionViewData::class.java)) {
                    __selectedCountryOption =
                            savedStateHandle.get<CountrySelectionOptionViewData?>("selectedCountryOption")
                } else {
                    throw UnsupportedOperationException(CountrySelectionOptionViewData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedCountryOption\" is missing and does not have an android:defaultValue")
            }
            // The three values are passed by position in declaration order: countries, then the
            // not-listed option, then the selected option.
            return CountrySelectionFragmentArgs(__countries, __countryNotListedOption,
                    __selectedCountryOption)
        }
    }
}
