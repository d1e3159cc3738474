package app.longpress

import B8.U_2
import java.util.concurrent.TimeUnit
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.g
import l2.D_2
import l2.I_2
import l2.o_2
import n9.V_2
import n9.y_2
import o9.a_2
import o9.j_2
import q9.e_2
import q9.f_2
import snackbar.ui.ColorThemer
import snackbar.ui.SnackbarEvent
import snackbar.ui.ThemeDefault
import snackbar.ui.Themer
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.core.model.util.EmacKindUtils
import tv.arte.plus7.mobile.presentation.base.composebase.snackbar.ComposeSnackBarType

class DownloadRules : o_2 {

    override fun i() {}

    override fun l(value: D_2) {}

    override fun q(id: Int, type: Int): I_2 = l2.k_2()

    companion object {

        @JvmField
        var pendingCount = 0

        @Volatile
        @JvmField
        var primaryCache: U3.d_2? = null

        @Volatile
        @JvmField
        var secondaryCache: U3.c_2? = null

        @JvmField
        var cachedKey: Int? = null

        @JvmField
        var cachedText: String? = null

        // Returns null as soon as a type constructor is met a second time.
        @JvmStatic
        fun expandTypeRecursively(
            type: e_2,
            seen: HashSet<V_2>,
        ): e_2? {
            // seen.add returns false for a constructor already present. The set is mutated during
            // recursion and never cleared, so each top-level call needs a fresh set.
            val cName = j_2.a.d(type)
            if (!seen.add(cName)) return null

            val innerLowerType = a_2.a_3.q(cName)
            if (innerLowerType != null) {
                require(innerLowerType is U_2) {
                    "ClassicTypeSystemContext couldn't handle: $innerLowerType, ${innerLowerType::class}"
                }
                val innerLower = N8.c_2.l(innerLowerType)
                // A null from a nested expansion is passed straight up, so a repeat anywhere below
                // makes the whole result null.
                val resolved = expandTypeRecursively(innerLower, seen) ?: return null
                val fromNullabilityBound =
                    a_2.a_3.B(j_2.a.d(innerLower)) ||
                        (innerLower is f_2 && a_2.a_3.H(innerLower))
                if (
                    resolved is f_2 &&
                    a_2.a_3.H(resolved) &&
                    a_2.a_3.G(type) &&
                    fromNullabilityBound
                ) {
                    return j_2.a.n0(innerLower)
                } else if (!a_2.a_3.G(resolved)) {
                    val expanded = type as? f_2
                    if (expanded != null && a_2.a_3.E(expanded)) {
                        val resolvedType = j_2.a.n0(resolved)
                        return resolvedType
                    }
                    return resolved
                } else {
                    return resolved
                }
            } else if (a_2.a_3.B(cName)) {
                require(type is y_2) {
                    "ClassicTypeSystemContext couldn't handle: $type, ${type::class}"
                }
                val globallyExpanded = Z8.j_2.i(type) ?: return null
                val resolved = expandTypeRecursively(globallyExpanded, seen) ?: return null
                if (a_2.a_3.G(type)) {
                    return when {
                        a_2.a_3.G(resolved) -> {
                            type
                        }
                        resolved !is f_2 || !a_2.a_3.H(resolved) -> {
                            j_2.a.n0(resolved)
                        }
                        else -> {
                            type
                        }
                    }
                }
                return resolved
            }
            return type
        }

        @JvmStatic
        fun toInternalMemberName(
            classDescriptor: B8.b_2,
            memberName: String,
        ): String {
            val packageName = A8.c_2.a
            val fqName = g(classDescriptor).i()
            val classId = A8.c_2.f(fqName)
            val internalName =
                if (classId != null) {
                    e9.b_2.e(classId)
                } else {
                    A4.d_2.e(classDescriptor, T8.r_2.a)
                }
            // The result is the internal name joined to memberName with a dot.
            return "$internalName.$memberName"
        }

        @JvmStatic
        fun isDownloadNeeded(
            contextData: LongPressContextData,
            videoDownloadStatus: ArteVideoDownloadStatus,
        ): Boolean =
            if (!contextData.hasProgress || contextData.isLive) {
                false
            } else {
                val rank = videoDownloadStatus.rank
                rank < 0
            }

        @JvmStatic
        fun isKindUnrecognized(contextData: LongPressContextData): Boolean {
            val kind = contextData.kindString

            // && binds tighter than ||. The result is true when kind is non-null and is none of
            // EXT, EXTERNAL or INT, or when isSpecialKind(kind) holds.
            return kind != EmacKindUtils.Kind.EXT.value &&
                kind != EmacKindUtils.Kind.EXTERNAL.value &&
                kind != EmacKindUtils.Kind.INT.value &&
                kind != null || EmacKindUtils.isSpecialKind(kind)
        }

        // True when the broadcast starts more than an hour from now.
        @JvmStatic
        fun isStartingSoon(contextData: LongPressContextData): Boolean {
            // A null broadcastStartDate gives false. A start 90 minutes ahead is 5,400,000 ms,
            // which is more than 3,600,000 ms, so true. Exactly 60 minutes gives false.
            val isOverOneHour =
                contextData.broadcastStartDate?.let { start ->
                    val timeUntilBroadcast = start - System.currentTimeMillis()
                    timeUntilBroadcast > TimeUnit.MINUTES.toMillis(60L)
                } ?: false
            return isOverOneHour
        }

        @JvmStatic
        fun isAvailableNow(
            contextData: LongPressContextData,
            videoDownloadStatus: ArteVideoDownloadStatus,
        ): Boolean {
            // Live items and completed downloads return true without checking kind or dates.
            if (!contextData.isLive &&
                videoDownloadStatus != ArteVideoDownloadStatus.DOWNLOAD_COMPLETED
            ) {
                if (!EmacKindUtils.isTimeBoundKind(contextData.kindString)) {
                    return false
                }
                val now = System.currentTimeMillis()
                // The window includes start and excludes end. If either startDate or rightsEnd is
                // null, the result is false.
                val hasTimestampedFields =
                    contextData.startDate?.let { start ->
                        contextData.rightsEnd?.let { end ->
                            now >= start && now < end
                        } ?: false
                    } ?: false

                return hasTimestampedFields
            } else {
                return true
            }
        }

        @JvmStatic
        fun shouldShowDownloadAction(
            contextData: LongPressContextData,
            videoDownloadStatus: ArteVideoDownloadStatus,
        ): Boolean = when {
            // Every branch returns true, so the result is the OR of all checks. Later checks run
            // only when the earlier ones are false.
            !contextData.programUrl.isNullOrBlank() -> true
            !contextData.trailerUrl.isNullOrBlank() -> true
            isAvailableNow(contextData, videoDownloadStatus) -> true
            isKindUnrecognized(contextData) -> true

            isStartingSoon(contextData) -> true

            isDownloadNeeded(contextData, videoDownloadStatus) -> true
            else -> false
        }

        @JvmStatic
        fun Themer.toSnackBarType(): ComposeSnackBarType = when (this) {
            is SnackbarEvent -> ComposeSnackBarType.INFO
            is ColorThemer -> ComposeSnackBarType.SUCCESS
            is ThemeDefault -> ComposeSnackBarType.ERROR
            else -> ComposeSnackBarType.INFO
        }

        @JvmStatic
        fun I3.A_2.toDownloadInfo(): I3.o_2 = I3.o_2(this.a, this.t)

        @JvmStatic
        fun decrementCounter() {
            // The guard keeps pendingCount from going below zero when it is decremented more often
            // than it was raised.
            if (pendingCount > 0) pendingCount--
        }
    }
}
