/*
 * Composable body, wrapped by ShortsIconLambdas.ResourceIcon, that loads R.drawable.ic_close as a
 * painter through DrawableResources.painterResource. It hands that painter to IconKt.a with a null
 * second argument.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import app.vector.cache.DrawableResources;
import tv.arte.plus7.mobile.R;

public final class ResourceIconLambda implements Function2 {
    public static final ResourceIconLambda INSTANCE = new ResourceIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Returns early without drawing when the low two bits of the flag word are 2 and the
        // composer can skip.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        IconKt.a(DrawableResources.painterResource(R.drawable.ic_close, composer, 0), null, null, 0L, composer, 48, 12);
        return Unit.INSTANCE;
    }
}
