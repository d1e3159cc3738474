package tv.arte.plus7.mobile.presentation.compose.component;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class CheckedStateListener implements m8.l_2{

	public final m8.l_2 onCheckedChange;
	public final MutableState checkedState;

	public CheckedStateListener(m8.l_2 onCheckedChange, MutableState checkedState){
		this.onCheckedChange = onCheckedChange;
		this.checkedState = checkedState;
	}

	@Override
	public final Object invoke(Object value){
		Boolean checked = (Boolean) value;
		// The state is updated before the callback runs, so the callback sees the new value
		// already held in checkedState.
		checkedState.setValue(checked);
		onCheckedChange.invoke(checked);
		return Unit.INSTANCE;
	}
}
