package tv.arte.plus7.mobile

import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager

/**
 * Robolectric's package manager answers getActivityInfo only in its int-flags form; the activities
 * ask in the ComponentInfoFlags form from API 33 on, which this hands to the int form.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
class ComponentInfoFlagsPackageManager : ShadowApplicationPackageManager() {

    @Implementation(minSdk = 33)
    protected fun getActivityInfo(component: ComponentName, flags: PackageManager.ComponentInfoFlags): ActivityInfo =
        getActivityInfo(component, flags.value.toInt())
}
