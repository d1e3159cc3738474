/*
 * Composable body that draws a forward-pointing arrow icon. It builds the arrow's ImageVector path
 * only once and stores it in the static field ArrowForwardCache.monogram, and later compositions
 * reuse that stored vector. The single INSTANCE is the content wrapped by
 * ShortsIconLambdas.ArrowForwardIcon. Each time it is invoked with a Composer and a flag word, it
 * either skips the body or draws the icon.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import icons.ArrowForwardCache;
import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class ArrowForwardIconLambda implements Function2 {
    public static final ArrowForwardIconLambda INSTANCE = new ArrowForwardIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips the whole body when the flag word's low two bits equal 2 and the composer allows
        // skipping. For example, 6 & 3 = 2 can skip, while 7 & 3 = 3 always draws.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ImageVector monogram = ArrowForwardCache.monogram;
            // The vector is built only while the cache field is null. Once it is stored, later
            // calls go straight to drawing with the same vector.
            if (monogram == null) {
                ImageVector.Builder builder = new ImageVector.Builder("AutoMirrored.Filled.ArrowForward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                EmptyList children = androidx.compose.ui.graphics.vector.i.a;
                SolidColor solid = new SolidColor(Color.b);
                ArrayList nodes = new ArrayList(32);
                // Traced from (12,4), the path runs to (10.59,5.41), (16.17,11), (4,11), (4,13),
                // (16.17,13), (10.59,18.59), (12,20) and (20,12). Close then returns to (12,4),
                // which gives the closed arrow outline.
                nodes.add(new PathNode.MoveTo(12.0f, 4.0f));
                nodes.add(new PathNode.RelativeLineTo(-1.41f, 1.41f));
                nodes.add(new PathNode.LineTo(16.17f, 11.0f));
                nodes.add(new PathNode.HorizontalTo(4.0f));
                nodes.add(new PathNode.RelativeVerticalTo(2.0f));
                nodes.add(new PathNode.RelativeHorizontalTo(12.17f));
                nodes.add(new PathNode.RelativeLineTo(-5.58f, 5.59f));
                nodes.add(new PathNode.LineTo(12.0f, 20.0f));
                nodes.add(new PathNode.RelativeLineTo(8.0f, -8.0f));
                nodes.add(PathNode.Close.INSTANCE);
                ImageVector.Builder.a(builder, nodes, solid);
                monogram = builder.build();
                ArrowForwardCache.monogram = monogram;
            }
            IconKt.b(monogram, null, androidx.compose.foundation.layout.U_2.l(Modifier.Companion.a, androidx.compose.material3.c_2.e), 0L, composer, 48, 8);
        }
        return Unit.INSTANCE;
    }
}
