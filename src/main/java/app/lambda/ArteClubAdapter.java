/*
 * Implements Function0 by dispatching on kind to one of six actions, each casting argument to the
 * type its branch needs. The actions are: read a duration from an EmacDataElement, build
 * ProfilePreferences, dismiss the login view model, test for a concert page, clear the welcome
 * button's click listener, or load a glance widget value. Branches that only cause side effects
 * return Unit.INSTANCE.
 */
package app.lambda;

import app.binding.WelcomePageBinding;

import kotlin.Unit;

import tv.arte.plus7.core.model.emac.EmacDataElement;
import tv.arte.plus7.core.model.emac.EmacUtils;
import tv.arte.plus7.core.preferences.PreferenceFactory;
import tv.arte.plus7.core.preferences.ProfilePreferences;
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginFragment;
import tv.arte.plus7.mobile.presentation.home.CategoryFragment;
import tv.arte.plus7.mobile.presentation.onboarding.pages.OnboardingWelcomeFragment;
import tv.arte.plus7.mobile.widget.ArteGlanceWidgetReceiver;

public final class ArteClubAdapter implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object argument;

    @Override
    public final Object invoke() {
        Object obj = this.argument;
        // kind and argument must match, or the cast fails with ClassCastException. Any kind
        // outside 0 to 4, for example 5 or -1, falls through to the widget branch.
        switch (this.kind) {
            case 0:
                return EmacDataElement.durationInSeconds((EmacDataElement) obj);
            case 1:
                // A new ProfilePreferences is built on every invoke.
                return new ProfilePreferences(((PreferenceFactory) obj).artePreferences);
            case 2:
                ((LoginFragment) obj).getViewModel().onDismissed();
                return Unit.INSTANCE;
            case 3:
                return EmacUtils.INSTANCE.isConcertPage(((CategoryFragment) obj).pageCode);
            case 4: {
                // The binding comes from the fragment's delegate for its first delegated property
                // and is cast to WelcomePageBinding before its button listener is cleared.
                OnboardingWelcomeFragment fragment = (OnboardingWelcomeFragment) obj;
                ((WelcomePageBinding) fragment.bindingDelegate.getValue(
                        fragment, OnboardingWelcomeFragment.delegatedProperties[0])).button.setOnClickListener(null);
                return Unit.INSTANCE;
            }
            default:
                return ((ArteGlanceWidgetReceiver) obj).loadValue();
        }
    }

    public ArteClubAdapter(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }
}
