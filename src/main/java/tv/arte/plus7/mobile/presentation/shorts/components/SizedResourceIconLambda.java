/*
 * Composable body, wrapped by ShortsIconLambdas.SizedResourceIcon, that loads
 * R.drawable.ic_magister as a painter. It passes the painter to IconKt.a together with a modifier
 * built by U_2.l from Modifier.Companion.a and 40.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import app.vector.cache.DrawableResources;
import tv.arte.plus7.mobile.R;

public final class SizedResourceIconLambda implements Function2 {
    public static final SizedResourceIconLambda INSTANCE = new SizedResourceIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips drawing and returns Unit when the low two bits of the flag word equal 2 and the
        // composer can skip.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        IconKt.a(DrawableResources.painterResource(R.drawable.ic_magister, composer, 0), null, androidx.compose.foundation.layout.U_2.l(Modifier.Companion.a, 40), 0L, composer, 432, 8);
        return Unit.INSTANCE;
    }
}
