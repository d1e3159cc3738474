package tv.arte.plus7.mobile.presentation.collection.detail;

import kotlin.Unit;

import app.collection.button.CollectionPlayButtonInformation;

/**
 * Selection callback that hands on only the program id, not the whole button information.
 */
public final class CollectionDetailSelectionAction implements m8.a_2 {
    public final m8.l_2 onSelect;
    public final CollectionPlayButtonInformation info;

    public CollectionDetailSelectionAction(m8.l_2 onSelect, CollectionPlayButtonInformation info) {
        this.onSelect = onSelect;
        this.info = info;
    }

    @Override
    public final Object invoke() {
        final String programId = info.programId;
        onSelect.invoke(programId);
        return Unit.INSTANCE;
    }
}
