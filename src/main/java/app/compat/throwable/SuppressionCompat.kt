/*
 * Adds a suppressed exception to a cause: the platform Throwable.addSuppressed is used when the
 * reported SDK level is 19 or higher, or unknown, and the superclass is used otherwise.
 */
package app.compat.throwable

import app.compat.platform.PlatformSuppression

/**
 * Allows access to the suppression API of throwables even on older Android versions.
 */
open class SuppressionCompat : PlatformSuppression() {
    object VersionInfo {
        @JvmField
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()
            ?.takeIf { it > 0 }

        fun comesWithSuppressionSupport() = sdkInt?.let { it >= 19 } ?: true
    }

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (VersionInfo.comesWithSuppressionSupport()) { // v19+
            cause.addSuppressed(exception)
        } else { // <v19
            super.addSuppressed(cause, exception)
        }
    }
}
