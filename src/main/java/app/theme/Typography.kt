/*
 * Builds one font family and ten text styles once, in the init block, the first time the object is
 * touched; @JvmField makes them plain static fields for Java. Reading Colors.palette03 here
 * initialises Colors first if that has not happened yet. textStyle03 to textStyle06 use that
 * palette colour, and the other styles use white.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object Typography {
    @JvmField val fontFamily: FontFamily
    @JvmField val textStyle01: TextStyle
    @JvmField val textStyle02: TextStyle
    @JvmField val textStyle03: TextStyle
    @JvmField val textStyle04: TextStyle
    @JvmField val textStyle05: TextStyle
    @JvmField val textStyle06: TextStyle
    @JvmField val textStyle07: TextStyle
    @JvmField val textStyle08: TextStyle
    @JvmField val textStyle09: TextStyle
    @JvmField val textStyle10: TextStyle

    init {
        val primaryWeight = FontWeight.SemiBold
        // Each Font takes a font resource id and the weight it serves, and the family picks among
        // the four fonts by the weight a style asks for.
        val primaryFont = Font(2131296258, primaryWeight)
        val secondaryWeight = FontWeight.Normal
        fontFamily = FontFamily(listOf(primaryFont, Font(2131296259, secondaryWeight), Font(2131296256, FontWeight.Bold), Font(2131296257, FontWeight.Medium)))
        // em spacing scales with the font size: at 16.sp, 0.02.em adds 0.32sp between letters.
        val letterSpacing = 0.02.em
        val defaultColor = Color.White
        // textStyle01, 02, 07 and 08 set no fontSize, so their size comes from the text or the
        // style they are applied with.
        textStyle01 = TextStyle(color = defaultColor, fontWeight = secondaryWeight, fontFamily = fontFamily, letterSpacing = letterSpacing)
        textStyle02 = TextStyle(color = defaultColor, fontWeight = FontWeight.Bold, fontFamily = fontFamily, letterSpacing = 0.02.em)
        val paletteColor = Colors.palette03
        textStyle03 = TextStyle(color = paletteColor, fontSize = 26.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily)
        textStyle04 = TextStyle(color = paletteColor, fontSize = 13.sp, fontWeight = secondaryWeight, fontFamily = fontFamily)
        // textStyle05 and textStyle06 set no fontWeight, so Compose's default Normal weight
        // selects the family's Normal face.
        textStyle05 = TextStyle(color = paletteColor, fontSize = 16.sp, fontFamily = fontFamily, letterSpacing = 0.01.em)
        textStyle06 = TextStyle(color = paletteColor, fontSize = 20.sp, fontFamily = fontFamily, letterSpacing = 0.02.em)
        textStyle07 = TextStyle(color = defaultColor, fontWeight = primaryWeight, fontFamily = fontFamily, letterSpacing = 0.02.em)
        TextStyle(color = defaultColor, fontSize = 16.sp, fontWeight = primaryWeight, fontFamily = fontFamily, letterSpacing = 0.02.em, lineHeight = 40.sp, lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Top, LineHeightStyle.Trim.FirstLineTop))
        textStyle08 = TextStyle(color = defaultColor, fontWeight = FontWeight.Bold, fontFamily = fontFamily, letterSpacing = 0.02.em)
        textStyle09 = TextStyle(color = defaultColor, fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily, letterSpacing = 0.02.em)
        textStyle10 = TextStyle(color = defaultColor, fontSize = 15.sp, fontWeight = primaryWeight, fontFamily = fontFamily, letterSpacing = 0.02.em)
    }
}
