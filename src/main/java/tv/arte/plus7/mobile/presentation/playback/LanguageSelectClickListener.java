/*
 * Click handler that opens the host activity's language switch dialog with the languages in which
 * the current program is offered. It reads them from the supplied state, cast to the error type
 * that carries those languages.
 */
package tv.arte.plus7.mobile.presentation.playback;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.favourite.AgeVerificationState;
import app.favourite.ErrorAvailableInOtherLanguage;
import tv.arte.plus7.core.model.presentation.RequestParamValues;
import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public final class LanguageSelectClickListener implements View.OnClickListener {
    public final DetailsFragment fragment;
    public final AgeVerificationState languageSource;

    public LanguageSelectClickListener(
      DetailsFragment fragment,
      AgeVerificationState languageSource
    ) {
        this.fragment = fragment;
        this.languageSource = languageSource;
    }

    @Override public void onClick(View it) {
        DetailsFragment.Factory factory = DetailsFragment.factory;
        // The cast throws ClassCastException for any other AgeVerificationState subtype, so this
        // listener must only be attached for that error.
        List<RequestParamValues.Lang> langs =
          ((ErrorAvailableInOtherLanguage) this.languageSource).availableLanguages;
        FragmentActivity activity = this.fragment.getActivity();
        ArteActivity controller;
        if (activity instanceof ArteActivity) {
            controller = (ArteActivity) activity;
        } else {
            controller = null;
        }
        // Outside an ArteActivity, or when getActivity returns null after detaching, the click
        // does nothing.
        if (controller != null) {
            controller.showLanguageSwitchDialog(langs, false);
        }
    }
}
