/*
 * Reads every value fresh on each call from the context, its package manager or JVM system
 * properties, and caches nothing. Every member is open, and derived answers go through other
 * members: isDebug calls isDebugBuild, isDebugOrStage and isTrackingEnabled call isDebug,
 * isTestVersion calls isDebugOrStage, and both version functions read versionName. A subclass that
 * overrides one of these therefore changes the answers built on it.
 */
package app.settings2

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

/**
 * Answers the build's own values: debug flag and version from the installed package, the
 * environment and mock switch from system properties ("app.env", "app.mock"; production and off by
 * default), and the measurement ids from system properties ("app.agf.id", ...), empty when unset.
 */
open class BuildConfigValues(private val context: Context) {

    /**
     * The JVM name is needed because the default getter of this Boolean property would be
     * isDebugBuild(), which clashes with the function of that name below.
     */
    @get:JvmName("isDebugBuildFlag")
    val isDebugBuild: Boolean
        get() = isDebugBuild()

    /**
     * Tests only the debuggable bit of the manifest flags and ignores any other bits that are set.
     */
    open fun isDebugBuild(): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    open fun isDebug(): Boolean = isDebugBuild()

    open val versionName: String
        get() = try {
            // A missing package and a null versionName both give DEFAULT_VERSION_NAME.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: DEFAULT_VERSION_NAME
        } catch (e: PackageManager.NameNotFoundException) {
            DEFAULT_VERSION_NAME
        }

    open fun versionName(): String = versionName

    open fun getAppVersion(): String = versionName

    open fun getAppEnv(): String = System.getProperty("app.env", ENV_PROD)

    /**
     * The environment match ignores case, so "STAGE" counts, while "prod" or an unset property
     * does not.
     */
    open fun isDebugOrStage(): Boolean = isDebug() || getAppEnv().equals(ENV_STAGE, ignoreCase = true)

    /**
     * toBoolean is true only for "true" in any case, so values such as "1" or "yes" leave mocks
     * off.
     */
    open fun isMockEnabled(): Boolean = System.getProperty("app.mock", "false").toBoolean()

    open fun isTrackingEnabled(): Boolean = !isDebug()

    open fun isOnBoardingDefault(): Boolean = false

    open fun isAgeVerificationEnabled(): Boolean = System.getProperty("app.ageverification", "true").toBoolean()

    open fun isLowMemoryMode(): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.isLowRamDevice == true

    open val accountType: String
        get() = context.packageName

    open fun getSuggestionsAuthority(): String = context.packageName + ".ArteSuggestionsProvider"

    open fun getAssetId(): String = System.getProperty("app.nielsen.asset", "")

    open fun agfAppId(): String = System.getProperty("app.agf.id", "")

    open fun agfAppName(): String = System.getProperty("app.agf.name", "")

    open fun agfAppCv(): String = System.getProperty("app.agf.cv", "")

    open fun evdevioAppId(): String = System.getProperty("app.evdevio.id", "")

    open fun evdevioAppName(): String = System.getProperty("app.evdevio.name", "")

    open fun newRelicApplicationToken(): String = System.getProperty("app.newrelic.token", "")

    open fun isTestVersion(): Boolean = isDebugOrStage()

    open fun buildFlavour(): String = System.getProperty("app.flavour", "samsung")

    companion object {
        const val ENV_PROD = "prod"
        const val ENV_STAGE = "stage"
        const val DEFAULT_VERSION_NAME = "0.0.0"
    }
}
