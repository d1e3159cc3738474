/*
 * Works out a window width size class inside Compose, with assertPreviewOnly guarding preview-only
 * code and isInspectionMode reading the inspection flag. In previews the class comes from the
 * Configuration screen width with fixed 600 and 840 dp breakpoints. Otherwise the Activity is
 * found by unwrapping the Context, its window bounds are converted through the current Density,
 * and the width is matched against the supported WindowWidthSizeClass breakpoints. Each return
 * path closes every replace group it opened.
 */
package tv.arte.plus7.core.ui.compose.helpers;

import windowsize.WindowHeightSizeClass;
import windowsize.WindowWidthSizeClass;

import app.layout.Density;
import units.PackedSize;
import app.util2.MiscUtilKt;

import geometry.Rect2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g_2;
import androidx.compose.runtime.r0_2;
import androidx.compose.ui.graphics.X_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.InspectionModeKt;
import androidx.window.layout.WindowMetricsCalculator;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class WindowSizeClassHelper {
    @SuppressLint("ComposableNaming")
    public static final void assertPreviewOnly(int changed, Composer composer) {
        g_2 restartComposer = composer.startRestartGroup(1672286403);
        if (changed != 0 || !restartComposer.getSkipping()) {
            if (!isInspectionMode(restartComposer)) {
                throw new IllegalStateException("You used a Composable that can only be called in a preview.");
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        r0_2 scope = restartComposer.Y();
        if (scope != null) {
            scope.d = new PreviewOnlyRenderer(changed);
        }
    }

    /**
     * Returns null when no Activity is found in the Context chain, otherwise a width class; two
     * replace groups open here, and isInspectionMode opens and closes its own.
     */
    public static final WindowWidthSizeClass computeWindowSizeClass(Composer composer) {
        composer.startReplaceGroup(246882453);
        composer.startReplaceGroup(-1617980872);
        if (isInspectionMode(composer)) {
            // Previews derive the width class from the configured screen width.
            composer.startReplaceGroup(733638878);
            // Passes flags 0, so the check is skipped if the composer is skipping; inspection mode
            // is on here, so it cannot throw either way.
            assertPreviewOnly(0, composer);
            int screenWidthDp = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.a)).screenWidthDp;
            // Starts at the middle class, so widths from 600 up to 839 dp keep 1 without an
            // explicit assignment.
            int sizeClass = 1;
            // Boundaries belong to the higher class. For example, 599dp gives class 0, 600dp gives
            // 1 and 840dp gives 2.
            if (screenWidthDp < 600) {
                Set<WindowWidthSizeClass> supportedSizeClasses = WindowWidthSizeClass.supportedSizeClasses;
                sizeClass = 0;
            } else if (screenWidthDp < 840) {
                Set<WindowWidthSizeClass> supportedSizeClasses2 = WindowWidthSizeClass.supportedSizeClasses;
            } else {
                Set<WindowWidthSizeClass> supportedSizeClasses3 = WindowWidthSizeClass.supportedSizeClasses;
                sizeClass = 2;
            }
            // Closes the three groups opened on this path, the preview group and both outer ones,
            // before returning early.
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            return new WindowWidthSizeClass(sizeClass);
        }
        // Closes only the inner group on the non-preview path; the outer one is closed just before
        // the final return.
        composer.endReplaceGroup();
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
        Activity activity = null;
        // Walks base contexts until it finds an Activity; a context that is not a ContextWrapper,
        // including null, ends the walk with activity still null.
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                break;
            }
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        WindowWidthSizeClass windowWidthSizeClass = null;
        if (activity != null) {
            composer.consume(AndroidCompositionLocals_androidKt.a);
            Density density = (Density) composer.consume(CompositionLocalsKt.f);
            WindowMetricsCalculator.a.getClass();
            Rect2 bounds = X_2.d(WindowMetricsCalculator.Companion.a().a(activity).a.c());
            // Packs the window bounds' width and height into a long, converts it with the
            // composition's Density, and the dp width and height are read back through PackedSize.
            long size = density.toDpSize(MiscUtilKt.packFloats(bounds.getWidth(), bounds.getHeight()));
            Set<WindowWidthSizeClass> supportedSizeClasses4 = WindowWidthSizeClass.supportedSizeClasses;
            Set<WindowHeightSizeClass> supportedSizeClasses5 = WindowHeightSizeClass.supportedSizeClasses;
            float width = PackedSize.width(size);
            float zero = 0;
            if (Float.compare(width, zero) < 0) {
                throw new IllegalArgumentException("Width must not be negative");
            }
            if (((Collection) supportedSizeClasses4).isEmpty()) {
                throw new IllegalArgumentException("Must support at least one size class");
            }
            List<WindowWidthSizeClass> list = WindowWidthSizeClass.sizeClasses;
            int count = list.size();
            int widthClass = 0;
            // Scans sizeClasses in list order, considering only supported ones: the first whose
            // threshold the width meets is chosen, and if none is met the last supported one seen
            // remains; widthClass stays 0 only when no listed class is supported.
            for (int index = 0; index < count; index++) {
                int value = list.get(index).value;
                if (supportedSizeClasses4.contains(new WindowWidthSizeClass(value))) {
                    if (Float.compare(width, WindowWidthSizeClass.Breakpoint.threshold(value)) >= 0) {
                        widthClass = value;
                        break;
                    }
                    widthClass = value;
                }
            }
            Set<WindowHeightSizeClass> supportedSizeClasses6 = WindowHeightSizeClass.supportedSizeClasses;
            float height = PackedSize.height(size);
            if (Float.compare(height, zero) < 0) {
                throw new IllegalArgumentException("Width must not be negative");
            }
            if (((Collection) supportedSizeClasses5).isEmpty()) {
                throw new IllegalArgumentException("Must support at least one size class");
            }
            // The height class is validated but not part of the result.
            List<WindowHeightSizeClass> list2 = WindowHeightSizeClass.sizeClasses;
            int count2 = list2.size();
            for (int index = 0; index < count2; index++) {
                int value = list2.get(index).value;
                if (supportedSizeClasses5.contains(new WindowHeightSizeClass(value)) && Float.compare(height, WindowHeightSizeClass.Breakpoint.threshold(value)) >= 0) {
                    break;
                }
            }
            windowWidthSizeClass = new WindowWidthSizeClass(widthClass);
        }
        composer.endReplaceGroup();
        return windowWidthSizeClass;
    }

    public static final boolean isInspectionMode(Composer composer) {
        // Reads the inspection-mode flag inside its own replace group, so callers can use it
        // between their own start and end calls without unbalancing them.
        composer.startReplaceGroup(-1107089086);
        boolean booleanValue = ((Boolean) composer.consume(InspectionModeKt.a)).booleanValue();
        composer.endReplaceGroup();
        return booleanValue;
    }
}
