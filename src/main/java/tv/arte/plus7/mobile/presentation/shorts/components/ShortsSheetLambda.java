/*
 * Restart callback that calls ShortsDividerSheet.MenuSheet again with the captured sheet data,
 * modifier, sheet state, dismiss callback and content lambda, on the composer given as its first
 * argument. Because sheetState is held by reference, every restart works on the same state object
 * rather than a fresh one.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Lambda implementation of {@link kotlin.jvm.functions.Function2} for composable content.
 */
public final class ShortsSheetLambda implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Number) p1).intValue();
        // Bit 0 of changed is set before updateChangedFlags, for example 10 becomes 11. The second
        // argument must be a Number, and its value is not used.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        tv.arte.plus7.mobile.presentation.shorts.components.ShortsDividerSheet.MenuSheet(sheetData, modifier, sheetState, onDismiss, content, composer, $changed);
        return kotlin.Unit.INSTANCE;
    }

    public ShortsSheetLambda(sheet.SheetData sheetData, androidx.compose.ui.Modifier modifier, androidx.compose.material3.SheetState sheetState, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function3 content, int changed) {
        this.sheetData = sheetData;
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changed = changed;
    }
    
    public final sheet.SheetData sheetData;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.material3.SheetState sheetState;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function3 content;
    public final int changed;
}
