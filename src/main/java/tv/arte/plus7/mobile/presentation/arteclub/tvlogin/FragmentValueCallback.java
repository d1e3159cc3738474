/*
 * A one-argument callback bound to a fragment, where kind picks how the argument is used. Kind 0
 * hands a String code to TvLoginFragment.handleTvCode, and any other kind stores a Boolean under
 * "gcm.RECEIVING_ALLOWED" in the SettingsFragment's preferences.
 */
package tv.arte.plus7.mobile.presentation.arteclub.tvlogin;

import androidx.fragment.app.Fragment;

import kotlin.Unit;

import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment;

public final class FragmentValueCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Fragment fragment;

    public FragmentValueCallback(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        Fragment fragment = this.fragment;
        // Shared callback; kind selects the fragment it serves.
        switch (kind) {
            case 0:
                String code = (String) p1;
                TvLoginFragment tvLoginFragment = (TvLoginFragment) fragment;
                // Calling getClass makes a null fragment fail with NullPointerException before
                // handleTvCode is reached.
                tvLoginFragment.getClass();
                tvLoginFragment.handleTvCode(code);
                return Unit.INSTANCE;
            default:
                // Here the fragment must be a SettingsFragment and the argument a non-null
                // Boolean, or the cast or the unboxing throws.
                boolean isChecked = (Boolean) p1;
                SettingsFragment.Companion companion = SettingsFragment.Companion;
                ((SettingsFragment) fragment).getPreferenceFactory().getArtePreferences().putBoolean("gcm.RECEIVING_ALLOWED", isChecked);
                return Unit.INSTANCE;
        }
    }
}
