/*
 * Recursively expands a type until neither lookup applies, builds a member's dotted internal name,
 * and maps one I3.A_2 to an I3.o_2; the helpers share no state. expandTypeRecursively passes one
 * mutable set through all of its recursive calls, so a set reused across expansions makes later
 * ones stop with null at any constructor already recorded.
 */
package app.longpress

import B8.U_2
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

/**
 * Copies of the Kotlin compiler's type expansion and internal-name helpers that stood in the
 * download rules' companion.
 */
object KotlinTypeInternals {

        @Volatile
        @JvmField
        var primaryCache: U3.d_2? = null

        @Volatile
        @JvmField
        var secondaryCache: U3.c_2? = null

        // Returns null as soon as a type constructor is met a second time.
        @JvmStatic
        fun expandTypeRecursively(
            type: e_2,
            seen: HashSet<V_2>,
        ): e_2? {
            // HashSet.add returns false for a constructor already recorded, so a repeat ends the
            // whole expansion with null; entries are never removed.
            val cName = j_2.a.d(type)
            if (!seen.add(cName)) return null

            // A type that matches neither this lookup nor the B check below is returned as it is.
            val innerLowerType = a_2.a_3.q(cName)
            if (innerLowerType != null) {
                require(innerLowerType is U_2) {
                    "ClassicTypeSystemContext couldn't handle: $innerLowerType, ${innerLowerType::class}"
                }
                val innerLower = N8.c_2.l(innerLowerType)
                val resolved = expandTypeRecursively(innerLower, seen) ?: return null
                val fromNullabilityBound =
                    a_2.a_3.B(j_2.a.d(innerLower)) ||
                        (innerLower is f_2 && a_2.a_3.H(innerLower))
                // The n0 form of the inner lower type replaces resolved only when all four checks
                // hold.
                if (
                    resolved is f_2 &&
                    a_2.a_3.H(resolved) &&
                    a_2.a_3.G(type) &&
                    fromNullabilityBound
                ) {
                    return j_2.a.n0(innerLower)
                } else if (!a_2.a_3.G(resolved)) {
                    // When resolved fails G, a type that is an f_2 passing E gets the n0 form of
                    // resolved; any other type gets resolved unchanged.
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
                // A type passing G is returned itself unless resolved fails G and is not an f_2
                // passing H; in that case the n0 form of resolved is returned.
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
            // The class id lookup is tried first; without a match, the name is built from the
            // descriptor, and the member name follows after a dot.
            val internalName =
                if (classId != null) {
                    e9.b_2.e(classId)
                } else {
                    A4.d_2.e(classDescriptor, T8.r_2.a)
                }
            return "$internalName.$memberName"
        }

        @JvmStatic
        fun I3.A_2.toDownloadInfo(): I3.o_2 = I3.o_2(this.a, this.t)

}
