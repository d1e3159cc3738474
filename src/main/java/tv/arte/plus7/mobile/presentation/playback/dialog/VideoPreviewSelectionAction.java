/*
 * Row-click action for the preview-state list. It moves the adapter's selection to this row's
 * state, refreshes the previously selected row and the new row, and then reports the state to the
 * adapter's click handler.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog;

import kotlin.Unit;

import tv.arte.plus7.core.model.video.VideoPreviewState;

public final class VideoPreviewSelectionAction implements kotlin.jvm.functions.Function0
{
    @Override
    public Object invoke()
    {
        // Read before replacing it; afterwards the old row could no longer be found.
        final VideoPreviewState old = adapter.getSelectedState();
        adapter.setSelectedState(state);
        // Both rows redraw; e.g. moving the selection from row 0 to row 2 refreshes rows 0 and 2.
        adapter.notifyItemChanged(adapter.getStates().indexOf(old));
        adapter.notifyItemChanged(position);
        // Runs after the adapter update, so the handler sees the new selection already applied.
        adapter.getClickHandler().invoke(state);
        return Unit.INSTANCE;
    }

    public final VideoPreviewSettingsBottomDialog.PreviewStateAdapter adapter;
    public final VideoPreviewState state;
    public final int position;

    public VideoPreviewSelectionAction(VideoPreviewSettingsBottomDialog.PreviewStateAdapter adapter, VideoPreviewState state, int position)
    {
        this.adapter = adapter;
        this.state = state;
        this.position = position;
    }
}
