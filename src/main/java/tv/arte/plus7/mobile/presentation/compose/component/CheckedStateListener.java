/*
 * Toggle callback that stores the new Boolean in checkedState first and then forwards it to
 * onCheckedChange, so a callback reading checkedState already sees the new value.
 */
package tv.arte.plus7.mobile.presentation.compose.component;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class CheckedStateListener implements kotlin.jvm.functions.Function1{

	public final kotlin.jvm.functions.Function1 onCheckedChange;
	public final MutableState checkedState;

	public CheckedStateListener(kotlin.jvm.functions.Function1 onCheckedChange, MutableState checkedState){
		this.onCheckedChange = onCheckedChange;
		this.checkedState = checkedState;
	}

	@Override
	public final Object invoke(Object value){
		// value must be a Boolean; anything else fails the cast.
		Boolean checked = (Boolean) value;
		checkedState.setValue(checked);
		onCheckedChange.invoke(checked);
		return Unit.INSTANCE;
	}
}
