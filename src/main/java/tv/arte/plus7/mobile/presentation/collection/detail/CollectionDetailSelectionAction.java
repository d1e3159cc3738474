/*
 * Click action that reads the program id from the play button information and passes it to
 * onSelect, returning Unit.
 */
package tv.arte.plus7.mobile.presentation.collection.detail;

import kotlin.Unit;

import app.collection.button.CollectionPlayButtonInformation;

public final class CollectionDetailSelectionAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 onSelect;
    public final CollectionPlayButtonInformation info;

    public CollectionDetailSelectionAction(kotlin.jvm.functions.Function1 onSelect, CollectionPlayButtonInformation info) {
        this.onSelect = onSelect;
        this.info = info;
    }

    @Override
    public final Object invoke() {
        // The id is read inside invoke, not in the constructor, so it is whatever info reports
        // when the click happens.
        final String programId = info.getProgramId();
        onSelect.invoke(programId);
        return Unit.INSTANCE;
    }
}
