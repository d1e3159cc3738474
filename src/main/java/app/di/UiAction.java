/*
 * Single no-argument callback whose behaviour is chosen by an integer kind fixed at construction.
 * This lets one class act as several small actions on different target objects. invoke casts the
 * stored target to the type that its kind expects, so pairing a kind with the wrong target fails
 * with ClassCastException.
 */
package app.di;

import android.widget.ImageView;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import app.navigation.ActivityNavigator;
import tv.arte.plus7.core.model.common.Image;
import tv.arte.plus7.core.ui.extensions.ViewExtensionsKt;
import tv.arte.plus7.mobile.ArteMobileApplication;
import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileFragment;
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginActivity;
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginActivityPortrait;
import tv.arte.plus7.mobile.presentation.base.composebase.BaseComposeFragment;
import tv.arte.plus7.mobile.widget.WidgetWorkScheduler;

public final class UiAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public UiAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * This constructor always selects kind 2, so invoke hides the given view; the second argument
     * is not stored.
     */
    public UiAction(ImageView target, kotlin.jvm.functions.Function0<kotlin.Unit> contact) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ArteMobileApplication application = (ArteMobileApplication) target;
                int defaultValue = ArteMobileApplication.DEFAULT_VALUE;
                application.getClass();
                // Kind 0 schedules the live widget work for the application and returns Unit.
                WidgetWorkScheduler.INSTANCE.scheduleLiveWidget(application);
                return Unit.INSTANCE;
            // Kind 1 is the only kind returning data, the image's small portrait URL, instead of
            // Unit.
            case 1:
                return ((Image) target).getSmallPortraitUrl();
            case 2:
                if (Boolean.TRUE) {
                    ViewExtensionsKt.gone((ImageView) target);
                }
                return Unit.INSTANCE;
            case 3:
                // Starts the TvLogin activity when the navigator reports a tablet and the portrait
                // variant otherwise; with a null navigator, nothing happens.
                ActivityNavigator navigator = ((ProfileFragment) target).getActivityNavigator();
                if (navigator != null) {
                    navigator.startActivity(navigator.isTablet() ? TvLoginActivity.class : TvLoginActivityPortrait.class);
                }
                return Unit.INSTANCE;
            case 4:
                BaseComposeFragment baseComposeFragment = (BaseComposeFragment) target;
                baseComposeFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            // Any kind other than 0 to 4 treats the target as a MutableState holding a Boolean and
            // flips it, so false becomes true.
            default:
                MutableState state = (MutableState) target;
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return Unit.INSTANCE;
        }
    }
}
