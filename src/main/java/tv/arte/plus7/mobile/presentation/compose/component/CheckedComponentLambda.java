/*
 * Composable body that renders a RadioButtonRow from the captured checked state, label and click
 * callback each time it is invoked with a Composer.
 */
package tv.arte.plus7.mobile.presentation.compose.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class CheckedComponentLambda implements kotlin.jvm.functions.Function2{

	public final boolean checked;
	public final String label;
	public final kotlin.jvm.functions.Function0 onClick;
	public final int changedFlags;

	public CheckedComponentLambda(int changedFlags, String label, boolean checked, kotlin.jvm.functions.Function0 onClick){
		this.checked = checked;
		this.label = label;
		this.onClick = onClick;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composer, Object changed){
		// Bit 0 is set before updateChangedFlags, e.g. changedFlags 4 becomes 5; the changed
		// argument passed in is ignored.
		ButtonRowsKt.RadioButtonRow(checked, label, onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
		return Unit.INSTANCE;
	}
}
