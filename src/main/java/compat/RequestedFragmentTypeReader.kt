package compat

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import tv.arte.plus7.core.model.navigation.RequestableFragmentType

/** Reads the requested screen type from an activity's extras through the typed reader of API 33. */
object RequestedFragmentTypeReader {
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun read(extras: Bundle): RequestableFragmentType? =
        extras.getSerializable("FRAGMENT_REQUESTED_EXTRA", RequestableFragmentType::class.java)
}
