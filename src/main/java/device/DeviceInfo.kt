package device

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Facts about the device the app runs on, read from its configuration, UI mode and features.
 */
open class DeviceInfo(context: Context) {

    private val appContext: Context = context.applicationContext ?: context

    open val isTv: Boolean
        get() = DeviceUtils.isTvDevice(appContext)

    open val isTvDevice: Boolean
        get() = isTv

    open val isTablet: Boolean
        get() = DeviceUtils.isTablet(appContext)

    /** "tv", "tablet" or "phone". */
    open val deviceType: String
        get() = when {
            isTv -> TYPE_TV
            isTablet -> TYPE_TABLET
            else -> TYPE_PHONE
        }

    open val type: String
        get() = deviceType

    open val model: String
        get() = Build.MODEL ?: ""

    /** Country of the mobile network, else of the SIM, else of the default locale (upper case). */
    open val countryCode: String
        get() {
            val tm = appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val iso = tm?.networkCountryIso?.takeIf { it.isNotBlank() }
                ?: tm?.simCountryIso?.takeIf { it.isNotBlank() }
                ?: Locale.getDefault().country
            return iso.uppercase(Locale.ROOT)
        }

    companion object {
        const val TYPE_TV = "tv"
        const val TYPE_TABLET = "tablet"
        const val TYPE_PHONE = "phone"
    }
}
