/*
 * Click handler for adding a short to favourites. Each invocation reports the ADD_FAVOURITE button
 * event, then passes the stored id to the selection callback, and returns Unit.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent;

public final class AddFavouriteAction implements Function0 {
    public final Function1 $onButtonEvent;
    public final Function1 $onIdSelected;
    public final String $id;

    public AddFavouriteAction(Function1 onButtonEvent, Function1 onIdSelected, String id) {
        this.$onButtonEvent = onButtonEvent;
        this.$onIdSelected = onIdSelected;
        this.$id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SSTButtonControlEvent event = SSTButtonControlEvent.ADD_FAVOURITE;
        // The event is reported before the id callback runs. If the selection callback throws, the
        // tap has already been reported.
        this.$onButtonEvent.invoke(event);
        this.$onIdSelected.invoke(this.$id);
        return Unit.INSTANCE;
    }
}
