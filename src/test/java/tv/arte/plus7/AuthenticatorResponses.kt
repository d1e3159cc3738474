package tv.arte.plus7

import android.accounts.AccountAuthenticatorResponse
import android.os.Binder
import android.os.Parcel

/** An authenticator response over a binder of its own, as the account manager hands one to an authenticator. */
fun authenticatorResponse(): AccountAuthenticatorResponse {
    val parcel = Parcel.obtain()
    parcel.writeStrongBinder(Binder())
    parcel.setDataPosition(0)
    return AccountAuthenticatorResponse.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
}
