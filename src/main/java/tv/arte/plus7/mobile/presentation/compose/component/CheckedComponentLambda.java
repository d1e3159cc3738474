package tv.arte.plus7.mobile.presentation.compose.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class CheckedComponentLambda implements m8.p_2{

	public final boolean checked;
	public final String label;
	public final m8.a_2 onClick;
	public final int changedFlags;

	/**
	 * Constructor order (flags, label, checked, onClick) differs from the RadioButtonRow argument
	 * order (checked, label, onClick).
	 */
	public CheckedComponentLambda(int changedFlags, String label, boolean checked, m8.a_2 onClick){
		this.checked = checked;
		this.label = label;
		this.onClick = onClick;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object y(Object composer, Object changed){
		ButtonRowsKt.RadioButtonRow(checked, label, onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
		return Unit.INSTANCE;
	}
}
