/*
 * Converts between pixel floats and packed text-unit longs, leaving the scaling arithmetic itself
 * to the supplied PixelConverter.
 */
package app.layout

import fontscale.PixelConverter

data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: PixelConverter
) : ScreenDensity {
    override fun Float.toSp(): Long {
        // 4294967296L is the Sp unit type
        return TextUnitFactory.create(converter.pxToSp(this), 4294967296L)
    }

    override fun Long.toPx(): Float {
        // Any unit whose type tag differs from the one toSp writes is rejected, so only values
        // that toSp could produce reach spToPx.
        check(TextUnitTypes.isSame(TextUnitFields.type(this), 4294967296L)) { "Only Sp can convert to Px" }
        return converter.spToPx(TextUnitFields.value(this))
    }
}
