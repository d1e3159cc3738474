/*
 * Composable body wrapped by BottomSheetLambdas.bottomSheetContent. It calls
 * BottomSheetDefaults.INSTANCE.a with a colour built by Color.b from 0.2f and
 * Colors.getPalette24(), unless recomposition can be skipped.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import app.theme.Colors;

public final class BottomSheetContentLambda implements Function2 {
    public static final BottomSheetContentLambda INSTANCE = new BottomSheetContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // This uses the same skip test as the icon bodies: the flag word's low two bits must equal
        // 2 and composer.getSkipping() must be true.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            BottomSheetDefaults.INSTANCE.a(null, 0.0f, 0.0f, null, Color.b(0.2f, Colors.getPalette24()), composer, 196608, 15);
        }
        return Unit.INSTANCE;
    }
}
