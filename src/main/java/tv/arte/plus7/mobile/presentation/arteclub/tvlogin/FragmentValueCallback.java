package tv.arte.plus7.mobile.presentation.arteclub.tvlogin;

import androidx.fragment.app.Fragment;

import app.binding.TvLoginBinding;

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
                t8.k_2<Object>[] kPropertyArr = TvLoginFragment.delegatedProperties;
                TvLoginFragment tvLoginFragment = (TvLoginFragment) fragment;
                // A null fragment fails here, before the binding lookup.
                tvLoginFragment.getClass();
                t8.k_2<Object> kProperty = TvLoginFragment.delegatedProperties[0];
                ((TvLoginBinding) tvLoginFragment.binding.b(tvLoginFragment, kProperty)).tvLoginScreenView.setTvCode(code);
                return Unit.INSTANCE;
            default:
                boolean isChecked = (Boolean) p1;
                SettingsFragment.Companion companion = SettingsFragment.companion;
                ((SettingsFragment) fragment).getPreferenceFactory().getPreferences().store.putBoolean("gcm.RECEIVING_ALLOWED", isChecked);
                return Unit.INSTANCE;
        }
    }
}
