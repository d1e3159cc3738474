/*
 * Compatibility helpers with no shared state. They cover list helpers over Kotlin's internal
 * ListBuilder, which the file-level suppression makes reachable, and a permission check that also
 * consults the permission's app op. They also cover structural equality of type markers,
 * one-decimal float formatting and unsigned long to double conversion. areTypesEqual and
 * areClassifiersEqual call each other recursively: argument types go to areClassifiersEqual, which
 * splits simple and flexible types and hands them back to areTypesEqual, so nested generic
 * arguments are compared to any depth.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package compat

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import appops.AppOpsCompat
import java.util.Collections
import kotlin.collections.builders.ListBuilder
import kotlin.math.floor
import kotlin.math.pow
import typemodel.KotlinTypeMarker
import typemodel.SimpleTypeMarker
import typesystem.TypeSystemContext

/**
 * Exposed to Java as singletonList; the result is the JDK fixed one-element list, so add, remove
 * or set on it throw UnsupportedOperationException.
 */
@JvmName("singletonList")
fun <T> singletonListOf(element : T): List<T> = Collections.singletonList(element)

/**
 * Returns an empty mutable builder; calling build() on it later marks it read-only.
 */
@JvmName("newListBuilder")
fun <T> newListBuilder(): ListBuilder<T> = ListBuilder()

/**
 * The receiver must really be a ListBuilder, such as one from newListBuilder, or the cast throws
 * ClassCastException; apply calls build() on it and returns that same instance, not a copy.
 */
@JvmName("toListBuilder")
fun <T> List<T>.toListBuilder(): ListBuilder<T> = (this as ListBuilder<T>).apply { build() }

/**
 * Checks [permission] for this process, including its app op.
 * Returns 0 when granted, -1 when denied and -2 when the app op is not allowed.
 */
fun checkSelfPermission(context: Context, permission: String): Int {
    // Both the permission check and the app-op check are made for this process's own pid and uid.
    val myPid = android.os.Process.myPid()
    val myUid = android.os.Process.myUid()
    var packageName: String? = context.packageName
    val checkPermission = context.checkPermission(permission, myPid, myUid)
    // Stays -1 (denied) unless the permission check below passes.
    var result = -1
    // -1 is the platform's denied value; any other result moves on to the app-op step.
    if (checkPermission != -1) {
        // permissionToOp gives null for permissions without an app op, and then the granted
        // permission alone yields 0.
        val op = AppOpsManager.permissionToOp(permission)
        if (op != null) {
            // Without a package name on the context, the first package registered for this uid is
            // used; if none is registered the function returns -1.
            if (packageName == null) {
                val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                if (packagesForUid == null || packagesForUid.isEmpty()) {
                    return result
                }
                packageName = packagesForUid[0]
            }
            val currentUid = android.os.Process.myUid()
            val currentPackageName = context.packageName
            val mode: Int
            // When the package came from getPackagesForUid, the context name was null and differs
            // from it, so that case takes the noteProxyOpNoThrow branch.
            if (currentUid == myUid && currentPackageName == packageName) {
                // From API 29 the op is checked for the Binder calling uid first, and only if that
                // is allowed (0) again for this uid under the context's op package name; a missing
                // AppOpsManager counts as 1, which is the platform's ignored mode.
                if (Build.VERSION.SDK_INT >= 29) {
                    val appOpsManager = context.getSystemService(AppOpsManager::class.java)
                    // Outside a Binder transaction getCallingUid returns this process's own uid.
                    val callingUid = Binder.getCallingUid()
                    var opMode = appOpsManager?.checkOpNoThrow(op, callingUid, packageName) ?: 1
                    if (opMode == 0) {
                        val opPackageName = AppOpsCompat.getOpPackageName(context)
                        opMode = appOpsManager?.checkOpNoThrow(op, myUid, opPackageName) ?: 1
                    }
                    mode = opMode
                } else {
                    // Below API 29 the op is noted as a proxy operation; the !! throws
                    // NullPointerException if the service is absent.
                    mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
                }
            } else {
                mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
            }
            // Every non-zero mode (ignored, errored or default) maps to -2, kept apart from the
            // plain denial -1.
            if (mode != 0) {
                return -2
            }
        }
        result = 0
    }
    return result
}

/**
 * Cheap structural checks come first: argument count, nullability mark, definitely-not-null form
 * and type constructor must all match. Example: List<out String> against List<String> passes these
 * but then fails on variance at index 0.
 */
@JvmName("areTypesEqual")
internal fun TypeSystemContext.areTypesEqual(kotlinType: SimpleTypeMarker, otherType: SimpleTypeMarker): Boolean {
    if (kotlinType.argumentsCount() != otherType.argumentsCount() ||
        kotlinType.isMarkedNullable() != otherType.isMarkedNullable() ||
        (kotlinType.asDefinitelyNotNullType() == null) != (otherType.asDefinitelyNotNullType() == null) ||
        !areEqualTypeConstructors(kotlinType.typeConstructor(), otherType.typeConstructor())
    ) {
        return false
    }

    // When identicalArguments reports a match, the per-argument loop is skipped.
    if (identicalArguments(kotlinType, otherType)) {
        return true
    }

    val parameters = kotlinType.argumentsCount()
    for (index in 0 until parameters) {
        val v1 = kotlinType.getArgument(index)
        val v2 = otherType.getArgument(index)

        // A star projection equals only another star, and two stars are equal without comparing
        // their types, so the type check below runs only for non-star arguments.
        if (v1.isStarProjection() != v2.isStarProjection()) {
            return false
        }

        if (!v1.isStarProjection()) {
            if (v1.getVariance() != v2.getVariance()) {
                return false
            }

            // Recurses through areClassifiersEqual, so Map<String, List<Int>> compares List<Int>
            // and then Int in turn.
            if (!areClassifiersEqual(v1.getType(), v2.getType())) {
                return false
            }
        }
    }
    return true
}

/**
 * Identical references are equal and two simple types go to areTypesEqual. Two flexible types are
 * equal only when both lower and upper bounds match; a simple type against a flexible one, or any
 * other pairing, gives false.
 */
fun TypeSystemContext.areClassifiersEqual(kotlinTypeClassifier: KotlinTypeMarker, otherTypeClassifier: KotlinTypeMarker): Boolean {
    if (kotlinTypeClassifier === otherTypeClassifier) {
        return true
    }

    val kotlinTypeTypeParameterClassifier = kotlinTypeClassifier.asSimpleType()
    val otherTypeTypeParameterClassifier = otherTypeClassifier.asSimpleType()
    if (kotlinTypeTypeParameterClassifier != null && otherTypeTypeParameterClassifier != null) {
        return areTypesEqual(kotlinTypeTypeParameterClassifier, otherTypeTypeParameterClassifier)
    }

    val kotlinTypeClassClassifier = kotlinTypeClassifier.asFlexibleType()
    val otherTypeClassClassifier = otherTypeClassifier.asFlexibleType()
    if (kotlinTypeClassClassifier != null && otherTypeClassClassifier != null) {
        return areTypesEqual(
            kotlinTypeClassClassifier.lowerBound(),
            otherTypeClassClassifier.lowerBound()
        ) && areTypesEqual(kotlinTypeClassClassifier.upperBound(), otherTypeClassClassifier.upperBound())
    }
    return false
}

/**
 * Formats a float with one decimal place, rounding half up, without platform-specific APIs.
 *
 * @return Formatted string representation
 */
internal fun Float.formatFloat() : String {
    // decimals always evaluates to 1, so the multiplier below is 10.
    val decimals = maxOf(1, 0) // Ensure at least 1 decimal place

    // Handle special cases
    if (isNaN()) return "NaN"
    if (isInfinite()) return if (this < 0) "-Infinity" else "Infinity"

    val multiplier : Float = 10.0.pow(decimals.toDouble()).toFloat()
    val scaled : Float = this * multiplier
    // floor rounds toward negative infinity, so negatives also round half up: -1.25f scales to
    // -12.5, floors to -13, the remainder 0.5 gives -12, result -1.2. Scaled values beyond the Int
    // range saturate in toInt.
    val truncated : Int = floor(scaled).toInt()
    // Round half up
    val rounded : Int = if (scaled - truncated >= 0.5f) truncated + 1 else truncated
    // Example: 2.75f scales to 27.5, rounds to 28 and divides back to 2.8; Float.toString keeps
    // one decimal, so 2f gives "2.0".
    val result : Float = rounded / multiplier

    return when {
        decimals > 0 -> result.toString()
        else         -> result.toInt().toString()
    }
}

/** Converts a [Long] holding an unsigned 64-bit value to [Double]. */
fun unsignedLongToDouble(value: Long): Double = (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
