/*
 * Cleanup object for a Compose DisposableEffect. When the effect leaves composition, dispose
 * clears the system gesture exclusion rectangles on the captured view by setting them to an empty
 * list.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import android.os.Build;
import android.view.View;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

import kotlin.collections.EmptyList;

public final class ViewInsetsDisposable implements DisposableEffectResult {
    public final View view;

    public ViewInsetsDisposable(View view) {
        this.view = view;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        EmptyList list = EmptyList.INSTANCE;
        // The empty list replaces whatever exclusion rectangles were set on this view before.
        ViewCompat.setSystemGestureExclusionRects(this.view, list);
    }
}
