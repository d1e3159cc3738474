/*
 * Handles a tap in the zone list. It maps the tapped row to an adapter entry, reports that zone
 * together with the fragment's selectedPosition to the fragment's listener, and then dismisses the
 * fragment.
 */
package tv.arte.plus7.mobile.presentation.home;

import tv.arte.plus7.mobile.databinding.GroupedZoneSelectionBinding;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

public final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    public final ArrayAdapter<String> adapter;
    public final GroupedZoneSelectionBinding binding;
    public final ZoneSelectionFragment dialog;

    public CategoryItemClickListener(ArrayAdapter<String> adapter, GroupedZoneSelectionBinding binding, ZoneSelectionFragment dialog) {
        this.adapter = adapter;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long l) {
        // list positions include the header views
        int index = position - this.binding.list.getHeaderViewsCount();

        // Header rows shift positions, so with one header view, position 3 reads adapter item 2.
        String selectedZone = this.adapter.getItem(index);
        ZoneSelectionFragment fragment = this.dialog;

        if (selectedZone != null) {
            ZoneSelectionFragment.ZoneSelectionListener listener = fragment.listener;
            if (listener != null) {
                listener.onZoneSelected(fragment.selectedPosition, selectedZone);
            }
        }

        // Dismissal happens even when the adapter item is null or no listener is set.
        fragment.dismiss();
    }
}
