package tv.arte.plus7.mobile.presentation.shorts.components;

import functions.Action;
import functions.ValueCallback;
import kotlin.Unit;

import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent;

/**
 * The favourite button first reports ADD_FAVOURITE as a button event and then passes the teaser id
 * on. Reordering these lines changes which callback fires first.
 */
public final class AddFavouriteAction implements Action {
    public final ValueCallback $onButtonEvent;
    public final ValueCallback $onIdSelected;
    public final String $id;

    public AddFavouriteAction(ValueCallback onButtonEvent, ValueCallback onIdSelected, String id) {
        this.$onButtonEvent = onButtonEvent;
        this.$onIdSelected = onIdSelected;
        this.$id = id;
    }

    @Override // functions.Action
    public final Object invoke() {
        SSTButtonControlEvent event = SSTButtonControlEvent.ADD_FAVOURITE;
        this.$onButtonEvent.invoke(event);
        // The id is forwarded as captured, even when it is null or empty.
        this.$onIdSelected.invoke(this.$id);
        return Unit.INSTANCE;
    }
}
