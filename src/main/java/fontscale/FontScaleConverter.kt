/*
 * Converts font sizes between sp and dp through two paired tables, interpolating linearly between
 * entries. toDp and toSp call the same interpolator with the tables swapped, so one table pair
 * serves both directions. The constructor requires equal, nonzero lengths. Arrays.binarySearch
 * also needs whichever table is searched to be sorted ascending. Equality, hashing and the string
 * form all compare array contents.
 */
package fontscale

import java.util.Arrays

class FontScaleConverter
    (
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : PixelConverter {
    init {
        if (fromSpValues.size != toDpValues.size || fromSpValues.size == 0) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }
    override fun toDp(value: Float): Float {
        return Interpolator.interpolate(value, this.fromSpValues, this.toDpValues)
    }

    // The reverse lookup searches toDpValues, so that array must also be ascending.
    override fun toSp(value: Float): Float {
        return Interpolator.interpolate(value, this.toDpValues, this.fromSpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other == null) {
            return false
        } else if (other !is FontScaleConverter) {
            return false
        } else {
            return !(!this.fromSpValues.contentEquals(other.fromSpValues) || !this.toDpValues.contentEquals(
                other.toDpValues
            ))
        }
    }

    override fun hashCode(): Int = 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()

    override fun toString(): String {
        val fromSpStr = this.fromSpValues.contentToString()
        val toDpStr = this.toDpValues.contentToString()
        return "FontScaleConverter{fromSpValues=$fromSpStr, toDpValues=$toDpStr}"
    }

    object Interpolator {
        // Piecewise-linear lookup of value from fromDomain into toDomain; past the last entry it scales linearly.
        @JvmStatic
        fun interpolate(value: Float, fromDomain: FloatArray, toDomain: FloatArray): Float {
            val absoluteValue = java.lang.Math.abs(value)
            // The magnitude is interpolated and the sign is put back at the end, so negative input
            // mirrors positive input.
            val sign = java.lang.Math.signum(value)
            val domainIdx = Arrays.binarySearch(fromDomain, absoluteValue)
            val resultMagnitude: Float
            if (domainIdx >= 0) {
                resultMagnitude = toDomain[domainIdx]
            } else {
                // binarySearch returns -(insertion point) - 1 when there is no hit. For example,
                // with [8,10,12] and 11 it returns -3, giving insertionIdx 2 and lowerIdx 1.
                val insertionIdx = -(domainIdx + 1)
                val lowerIdx = insertionIdx - 1
                val lastDomainIdx = fromDomain.size - 1
                // Past the last entry the last pair's ratio is used as a linear scale. For
                // example, last entry 12→24 and value 20 give 24/12*20 = 40. A last from-value of
                // 0 gives 0.
                if (lowerIdx >= lastDomainIdx) {
                    val lastFrom = fromDomain[fromDomain.size - 1]
                    val lastTo = toDomain[fromDomain.size - 1]
                    return if (lastFrom == 0.0f) 0.0f else lastTo / lastFrom * value
                } else {
                    val loFrom: Float
                    val hiFrom: Float
                    val loTo: Float
                    val hiTo: Float
                    // Below the first entry the interpolation runs from (0,0). For example, first
                    // entry 8→16 and value 4 give 8.
                    if (lowerIdx == -1) {
                        loFrom = 0.0f
                        hiFrom = fromDomain[0]
                        loTo = 0.0f
                        hiTo = toDomain[0]
                    } else {
                        loFrom = fromDomain[lowerIdx]
                        hiFrom = fromDomain[insertionIdx]
                        loTo = toDomain[lowerIdx]
                        hiTo = toDomain[insertionIdx]
                    }
                    val range = hiFrom - loFrom
                    // Equal bounds give 0 so there is no division by zero. The clamp then keeps
                    // the fraction within [0,1].
                    val positionInRange = if (loFrom == hiFrom) 0.0f else (absoluteValue - loFrom) / range
                    val fraction = java.lang.Math.max(
                        0.0f,
                        java.lang.Math.min(1.0f, positionInRange)
                    )
                    // For example, with 10→20 and 12→30, the value 11 gives fraction 0.5 and a
                    // result of 25.
                    resultMagnitude = (hiTo - loTo) * fraction + loTo
                }
            }
            return sign * resultMagnitude
        }
    }
}
