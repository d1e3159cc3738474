/*
 * Composable lambda that draws the fragment's app bar when its toolbar is enabled, and nothing
 * otherwise. It remembers two callbacks keyed on the fragment: a UiAction for navigation, and a
 * handler that forwards menu clicks to onToolbarItemClick. It sorts the fragment's toolbar entries
 * by position with OrderComparator kind 0. It then passes their items, the text state and the
 * status-bar flag to ArteAppBar.
 */
package tv.arte.plus7.mobile.presentation.base.composebase;

import androidx.compose.runtime.Composer;

import java.util.ArrayList;

import kotlin.Unit;

import app.di.UiAction;
import app.ui.navigation.MenuItemType;
import toolbar.ToolbarEntry;
import tv.arte.plus7.mobile.presentation.base.composebase.appelements.ArteAppBarKt;

public final class ComposeMenuContent implements kotlin.jvm.functions.Function2 {
    public final BaseComposeFragment fragment;

    public ComposeMenuContent(BaseComposeFragment baseComposeFragment) {
        this.fragment = baseComposeFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the low two bits of the changed flags equal 2 and composer.getSkipping() holds, only
        // composer.skipToGroupEnd() runs.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            BaseComposeFragment baseComposeFragment = this.fragment;
            // With the toolbar disabled, no replace groups open and no remembered values are read,
            // so the app bar disappears from the composition.
            if (baseComposeFragment.isToolbarEnabled()) {
                boolean statusBarEnabled = baseComposeFragment.isStatusBarEnabled();
                // Each startReplaceGroup call is closed by endReplaceGroup before the next one
                // opens; keep them paired.
                composer.startReplaceGroup(1876576993);
                boolean fragmentChanged = composer.changed(baseComposeFragment);
                Object navigationAction = composer.rememberedValue();
                // The empty marker is read once and reused for both remember checks below.
                Object empty = Composer.Companion.getEmpty();
                // A new UiAction is built only when composer.changed reports the fragment changed or
                // rememberedValue returns the empty marker. Otherwise the earlier object is
                // reused.
                if (fragmentChanged || navigationAction == empty) {
                    navigationAction = new UiAction(baseComposeFragment, 4);
                    composer.updateRememberedValue(navigationAction);
                }
                kotlin.jvm.functions.Function0 onNavigationClick = (kotlin.jvm.functions.Function0) navigationAction;
                composer.endReplaceGroup();
                OrderComparator orderComparator = new OrderComparator(0);
                // sortedWith returns a new list, so the fragment's own toolbar items keep their
                // order. Because the sort is stable, entries with equal positions stay in their
                // original relative order.
                Iterable sortedEntries = kotlin.collections.CollectionsKt.sortedWith(baseComposeFragment.getToolbarItems(), orderComparator);
                // collectionSizeOrDefault gives the size when sortedEntries is a Collection and 10
                // otherwise; the result only sets the initial capacity.
                ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sortedEntries, 10));
                // Only each entry's item reaches the app bar; the position served only for
                // sorting.
                for (ToolbarEntry entry : (Iterable<ToolbarEntry>) sortedEntries) {
                    arrayList.add(entry.item);
                }
                composer.startReplaceGroup(1876581883);
                boolean fragmentChangedForMenu = composer.changed(baseComposeFragment);
                Object menuClickHandler = composer.rememberedValue();
                if (fragmentChangedForMenu || menuClickHandler == empty) {
                    // The lambda captures the fragment, so it is rebuilt only when the fragment
                    // instance changes. Otherwise ArteAppBar receives the same function object on
                    // each recomposition.
                    menuClickHandler = (kotlin.jvm.functions.Function1<MenuItemType, Unit>) item -> { baseComposeFragment.onToolbarItemClick(item); return Unit.INSTANCE; };
                    composer.updateRememberedValue(menuClickHandler);
                }
                kotlin.jvm.functions.Function1 menuClickFunction = (kotlin.jvm.functions.Function1) menuClickHandler;
                composer.endReplaceGroup();
                ArteAppBarKt.ArteAppBar(baseComposeFragment.getTextState(), statusBarEnabled, onNavigationClick, arrayList, menuClickFunction, composer, 0, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
