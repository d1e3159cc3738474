/*
 * Holds the app's palette as Compose Color values in a singleton, with the button and zone-title
 * colours built on it. palette01 and the Title colours are set in their declarations, and the
 * other palette entries are set in the init block. Kotlin runs these in textual order the first
 * time the object is touched, so an entry that reuses an earlier one must be assigned after it.
 * buttonContainer, buttonContent and TitleDefault are getters, so they read the palette on every
 * access instead of holding their own value.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object Colors {
    /**
     * This is set at its declaration, before the init block runs, so the init block can copy it
     * into palette09.
     */
    val palette01: Color = Color(4281545523L)
    val palette02: Color
    @JvmStatic @get:JvmName("getPalette03")
    val palette03: Color
    val palette04: Color
    val palette05: Color
    val palette06: Color
    val palette07: Color
    val palette08: Color
    val palette09: Color
    val palette10: Color
    val palette11: Color
    val palette12: Color
    val palette13: Color
    val palette14: Color
    val palette15: Color
    val palette16: Color
    val palette17: Color
    val palette18: Color
    val palette19: Color
    val palette20: Color
    val palette21: Color
    val palette22: Color
    val palette23: Color
    @JvmStatic @get:JvmName("getPalette24")
    val palette24: Color
    val palette25: Color
    val palette26: Color
    val palette27: Color
    val palette28: Color
    val palette29: Color
    val palette30: Color
    val palette31: Color
    val palette32: Color
    val palette33: Color
    val palette34: Color

    /** Container and content of the app's filled buttons: the dark grey and white of the tooltips. */
    val buttonContainer: Color get() = palette01
    val buttonContent: Color get() = palette03

    /** Zone title colour of each zone theme, the same as the theme's zone colour resource. */
    val TitleRed = Color(0xFF7B439E)
    val TitlePink = Color(0xFFA04B51)
    val TitlePurple = Color(0xFFA5D159)
    val TitleBlue = Color(0xFFC1793E)
    val TitleCyan = Color(0xFF7D9B4F)
    val TitleGreen = Color(0xFF913446)
    val TitleYellow = Color(0xFF5DA854)
    val TitleGrey = Color(0xFF5387CC)
    val TitleWhite = Color(0xFFFFFFFF)
    /** Title colour of a zone without a known theme: the text white. */
    val TitleDefault: Color get() = palette03

    /**
     * Runs after the Title colours above and assigns each remaining palette val exactly once; a
     * val left unassigned here would not compile.
     */
    init {
        Color(4282927176L)
        palette02 = Color(4294788608L)
        palette03 = Color(4294967295L)
        Color(1090519039)
        Color(4280690214L)
        palette04 = Color(4278190080L)
        Color(637534208)
        palette05 = Color(2566914048L)
        Color(4294638330L)
        Color(1296582728)
        palette06 = Color(4279571733L)
        Color(1381653)
        Color(3222607125L)
        Color(3423933717L)
        Color(2232751381L)
        // Takes palette02's value, so it must stay after the assignment of palette02.
        palette07 = palette02
        palette08 = Color(4294937546L)
        Color(4292203989L)
        Color(4291348680L)
        Color(4288387995L)
        palette09 = palette01
        palette10 = Color(4285822068L)
        palette11 = Color(4282927176L)
        palette12 = Color(4280756007L)
        Color(4280692277L)
        Color(4281811017L)
        Color(4283063920L)
        Color(4282600791L)
        Color(4280690214L)
        // Several entries get the same value: palette13 and palette16, palette04 and palette17,
        // and palette08 and palette30.
        palette13 = Color(4280032284L)
        Color(4281545523L)
        Color(4288322202L)
        palette14 = Color(4284900966L)
        palette15 = Color(4289374890L)
        palette16 = Color(4280032284L)
        palette17 = Color(4278190080L)
        Color(637534208)
        Color(1358954496)
        Color(4292138196L)
        Color(4284374365L)
        Color(4291085251L)
        palette18 = Color(4278913803L)
        Color(4278190080L)
        palette19 = Color(4288651167L)
        // This equals palette03 and palette34, because Color is compared by its packed value.
        palette20 = Color(4294967295L)
        palette21 = Color(4286611584L)
        palette22 = Color(4278211487L)
        Color(4293794862L)
        Color(4279834904L)
        // Aliases palette03 and so stays equal to whatever palette03 is assigned above.
        palette23 = palette03
        palette24 = Color(4292598747L)
        Color(2986607620L)
        Color(4280427042L)
        Color(2566914048L)
        palette25 = Color(4280624421L)
        Color(4288256409L)
        Color(4287598228L)
        Color(4282927176L)
        Color(4281084972L)
        Color(4282203453L)
        Color(2415919104L)
        Color(1711276032)
        Color(2161497557L)
        Color(4294967041L)
        Color(2147483648L)
        Color(4282927176L)
        Color(4278286810L)
        Color(4294901760L)
        Color(4278248930L)
        Color(4291840244L)
        Color(4293853529L)
        Color(4278240891L)
        Color(4294883328L)
        Color(4292907079L)
        palette26 = Color(4280452581L)
        palette27 = Color(4288981418L)
        palette28 = Color(4278254330L)
        palette29 = Color(4291325167L)
        palette30 = Color(4294937546L)
        palette31 = Color(4294118245L)
        palette32 = Color(4281128591L)
        palette33 = Color(4294689071L)
        palette34 = Color(4294967295L)
        Color(4289967027L)
        Color(4282071867L)
    }
}
