/*
 * Runs one of two deferred actions on a stored target chosen by id: building LanguagePreferences
 * from a PreferenceFactory, or detaching the onboarding privacy switch listeners.
 */
package tv.arte.plus7.core.preferences;

import binding.OnboardingPrivacyBinding;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import reflection.KProperty;

import tv.arte.plus7.mobile.presentation.onboarding.pages.OnboardingPrivacyFragment;

public final /* synthetic */ class PreferenceViewAction implements Function0 {

    public final /* synthetic */ int id;

    public final /* synthetic */ Object target;

    /**
     * Arguments come in the order target then id, unlike PreferenceActionTask, which takes id
     * first.
     */
    public /* synthetic */ PreferenceViewAction(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.target;
        switch (this.id) {
            case 0:
                // Builds a new LanguagePreferences on every invoke from the factory's
                // ArtePreferences and app context; nothing is cached here.
                return new LanguagePreferences(((PreferenceFactory) obj).getArtePreferences(), ((PreferenceFactory) obj).getAppContext());
            // Any id other than 0 expects an OnboardingPrivacyFragment target and returns Unit
            // after clearing its four switch listeners.
            default:
                KProperty<Object>[] properties = OnboardingPrivacyFragment.delegatedProperties;
                // Detaches the click listeners of the privacy option switches.
                OnboardingPrivacyBinding binding = ((OnboardingPrivacyFragment) obj).getBinding();
                binding.optionTwo.switchView.setOnClickListener(null);
                binding.optionOne.switchView.setOnClickListener(null);
                binding.optionThree.switchView.setOnClickListener(null);
                binding.optionFour.switchView.setOnClickListener(null);
                return Unit.INSTANCE;
        }
    }
}
