package app.theme;

import app.font.Closeables;
import app.layout.TextUnitHelper;
import app.layout.ViewFinder;

import androidx.compose.ui.graphics.C_2;
import androidx.compose.ui.text.font.E_2;
import androidx.compose.ui.text.font.h_2;
import androidx.compose.ui.text.font.m_2;
import androidx.compose.ui.text.font.u_2;
import androidx.compose.ui.text.style.f_2;
import androidx.compose.ui.text.y_2;

/**
 * Shared font family and text styles; reading palette03 below loads Colors first, so its values
 * are set by then.
 */
public final class Typography {
    public static final m_2 fontFamily;
    public static final y_2 textStyle01;
    public static final y_2 textStyle02;
    public static final y_2 textStyle03;
    public static final y_2 textStyle04;
    public static final y_2 textStyle05;
    public static final y_2 textStyle06;
    public static final y_2 textStyle07;
    public static final y_2 textStyle08;
    public static final y_2 textStyle09;
    public static final y_2 textStyle10;

    static {
        // Both weights are reused by styles below, so those styles ask for a weight that a font in
        // the family is registered with.
        u_2 primaryWeight = u_2.f;
        E_2 primaryFont = Closeables.font(2131296258, primaryWeight);
        u_2 secondaryWeight = u_2.h;
        // Four fonts, each bound to its own weight.
        fontFamily = new m_2(ViewFinder.asList(new h_2[]{primaryFont, Closeables.font(2131296259, secondaryWeight), Closeables.font(2131296256, u_2.i), Closeables.font(2131296257, u_2.e)}));
        // Only textStyle01 uses this local; the other styles call em(0.02d) again, so change every
        // one to keep the spacing uniform.
        long letterSpacing = TextUnitHelper.em(0.02d);
        long defaultColor = C_2.e;
        textStyle01 = new y_2(defaultColor, 0L, secondaryWeight, fontFamily, letterSpacing, 0, 0L, null, 16777050);
        textStyle02 = new y_2(defaultColor, 0L, u_2.i, fontFamily, TextUnitHelper.em(0.02d), 0, 0L, null, 16777050);
        // textStyle03 to textStyle06 take palette03 and an explicit sp size, unlike the
        // defaultColor styles.
        long paletteColor = Colors.palette03;
        textStyle03 = new y_2(paletteColor, TextUnitHelper.sp(26), u_2.i, fontFamily, 0L, 0, 0L, null, 16777176);
        textStyle04 = new y_2(paletteColor, TextUnitHelper.sp(13), secondaryWeight, fontFamily, 0L, 0, 0L, null, 16777176);
        // No weight given here or in textStyle06, unlike every other style.
        textStyle05 = new y_2(paletteColor, TextUnitHelper.sp(16), null, fontFamily, TextUnitHelper.em(0.01d), 0, 0L, null, 16777052);
        textStyle06 = new y_2(paletteColor, TextUnitHelper.sp(20), null, fontFamily, TextUnitHelper.em(0.02d), 0, 0L, null, 16777052);
        textStyle07 = new y_2(defaultColor, 0L, primaryWeight, fontFamily, TextUnitHelper.em(0.02d), 0, 0L, null, 16777050);
        new y_2(defaultColor, TextUnitHelper.sp(16), primaryWeight, fontFamily, TextUnitHelper.em(0.02d), 0, TextUnitHelper.sp(40), new f_2(0, f_2.a_2.a), 15597400);
        textStyle08 = new y_2(defaultColor, 0L, u_2.i, fontFamily, TextUnitHelper.em(0.02d), 0, 0L, null, 16777050);
        textStyle09 = new y_2(defaultColor, TextUnitHelper.sp(15), u_2.i, fontFamily, TextUnitHelper.em(0.02d), 0, 0L, null, 16777048);
        textStyle10 = new y_2(defaultColor, TextUnitHelper.sp(15), primaryWeight, fontFamily, TextUnitHelper.em(0.02d), 0, 0L, null, 16777048);
    }
}
