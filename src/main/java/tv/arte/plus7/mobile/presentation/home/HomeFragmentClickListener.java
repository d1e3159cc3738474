/*
 * Click handler that invokes the stored tooltip spec's action with the stored ActivityNavigator.
 * The clicked view is ignored, so one instance acts the same for any view it is attached to.
 */
package tv.arte.plus7.mobile.presentation.home;

import android.view.View;

import app.navigation.ActivityNavigator;
import app.tooltips.TooltipManager;

public final class HomeFragmentClickListener implements View.OnClickListener {
    public final TooltipManager.TooltipSpec uiAction;
    public final ActivityNavigator item;

    public HomeFragmentClickListener(TooltipManager.TooltipSpec tooltipSpec, ActivityNavigator activityNavigator) {
        this.uiAction = tooltipSpec;
        this.item = activityNavigator;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment.Companion companion = HomeFragment.companion;
        this.uiAction.action.invoke(this.item);
    }
}
