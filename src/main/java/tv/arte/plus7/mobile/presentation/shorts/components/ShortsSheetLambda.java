package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Lambda implementation of {@link m8.p_2} for composable content.
 */
public final class ShortsSheetLambda implements m8.p_2 {
    /**
     * Re-runs MenuSheet with the captured sheet data, modifier, sheet state, dismiss callback and
     * content, plus the caller's composer.
     */
    @Override
    public final Object y(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Number) p1).intValue();
        // Bit 0 is forced on. For example, changed 2 is passed as 3.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        tv.arte.plus7.mobile.presentation.shorts.components.ShortsDividerSheet.MenuSheet(sheetData, modifier, sheetState, onDismiss, content, composer, $changed);
        return kotlin.Unit.INSTANCE;
    }

    public ShortsSheetLambda(sheet.SheetData sheetData, androidx.compose.ui.Modifier modifier, androidx.compose.material3.SheetState sheetState, m8.a_2 onDismiss, m8.q_2 content, int changed) {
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
    public final m8.a_2 onDismiss;
    public final m8.q_2 content;
    public final int changed;
}
