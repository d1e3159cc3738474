package tv.arte.plus7.mobile.presentation.base.composebase;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$a_2$a;

import java.util.ArrayList;

import kotlin.Unit;

import app.di.UiAction;
import app.ui.navigation.AppBarComposables;
import toolbar.ToolbarEntry;

/**
 * Draws the top app bar only when the fragment enables the toolbar. Otherwise nothing is emitted.
 */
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
            if (baseComposeFragment.isToolbarEnabled()) {
                boolean statusBarEnabled = baseComposeFragment.isStatusBarEnabled();
                // Each composer.N call is closed by composer.F before the next one opens; keep
                // them paired.
                composer.startReplaceGroup(1876576993);
                boolean fragmentChanged = composer.l(baseComposeFragment);
                Object navigationAction = composer.rememberedValue();
                Composer$a_2$a empty = Composer.a_2.a;
                // A new UiAction is built only when composer.l reports the fragment changed or
                // composer.f returns the Composer.a_2.a marker. Otherwise the earlier object is
                // reused.
                if (fragmentChanged || navigationAction == empty) {
                    navigationAction = new UiAction(baseComposeFragment, 4);
                    composer.updateRememberedValue(navigationAction);
                }
                kotlin.jvm.functions.Function0 onNavigationClick = (kotlin.jvm.functions.Function0) navigationAction;
                composer.endReplaceGroup();
                OrderComparator orderComparator = new OrderComparator(0);
                // Entries are sorted by position first, and the mapped items keep that order in
                // the bar.
                Iterable sortedEntries = kotlin.collections.r_2.m0(baseComposeFragment.toolbarItems, orderComparator);
                ArrayList arrayList = new ArrayList<>(kotlin.collections.m_2.u(sortedEntries, 10));
                for (ToolbarEntry entry : (Iterable<ToolbarEntry>) sortedEntries) {
                    arrayList.add(entry.item);
                }
                composer.startReplaceGroup(1876581883);
                boolean fragmentChangedForMenu = composer.l(baseComposeFragment);
                Object menuClickHandler = composer.rememberedValue();
                // Same rule as the navigation action: the handler is rebuilt only for a changed
                // fragment or the marker value.
                if (fragmentChangedForMenu || menuClickHandler == empty) {
                    menuClickHandler = new BaseComposeFragment$onCreateView$1$1$1$1$2$1(1, baseComposeFragment, BaseComposeFragment.class, "onMenuItemClicked", "onMenuItemClicked(Ltv/arte/plus7/mobile/presentation/base/composebase/appelements/ComposeMenuItem;)V", 0);
                    composer.updateRememberedValue(menuClickHandler);
                }
                t8.g_2 menuClickFunction = (t8.g_2) menuClickHandler;
                composer.endReplaceGroup();
                AppBarComposables.TopAppBar(baseComposeFragment.toolbarTitle, statusBarEnabled, onNavigationClick, arrayList, (kotlin.jvm.functions.Function1) menuClickFunction, composer, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
