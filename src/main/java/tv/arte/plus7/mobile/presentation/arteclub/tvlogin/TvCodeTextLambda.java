/*
 * Passes the captured text to material3 TextKt.b with a y_2 built from Typography.fontFamily,
 * u_2.i and the values of s_2.j(32) and s_2.j(30). When the check on the Composer at entry
 * succeeds, z() is called instead and no text call is made.
 */
package tv.arte.plus7.mobile.presentation.arteclub.tvlogin;

import A0.s_2;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.U_2;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.u_2;
import androidx.compose.ui.text.y_2;

import app.theme.Typography;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TvCodeTextLambda implements Function2 {
    public final String text;

    public TvCodeTextLambda(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1_1 = (Composer) p1;
        // The second argument is read through Number, so any boxed numeric type is accepted, not
        // only Integer.
        int p2_1 = ((Number) p2).intValue();

        // p1_1.u() is consulted only when the low two bits equal 2, for example 6 & 3 = 2. For 5 &
        // 3 = 1, the text branch runs without calling u().
        if ((p2_1 & 3) == 2 && p1_1.u()) {
            p1_1.z();
        } else {
            FillElement modifier = U_2.a;
            androidx.compose.ui.text.font.m_2 fontFamily = Typography.fontFamily;
            u_2 weight = u_2.i;
            long fontSize = s_2.j(32);
            long lineHeight = s_2.j(30);
            // The values go into y_2 in this order: fontSize, weight, fontFamily, then lineHeight
            // after the literal 3.
            y_2 displayLargeBold = new y_2(0L, fontSize, weight, fontFamily, 0L, 3, lineHeight, null, 16613337);
            TextKt.b(
                    this.text,
                    modifier,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    displayLargeBold,
                    p1_1,
                    48,
                    0,
                    65532);
        }
        return Unit.INSTANCE;
    }
}
