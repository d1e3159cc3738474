/*
 * A one-argument callback whose kind decides the target. Kind 0 takes an SSOCode and updates a
 * TvLoginViewModel, and any other kind takes a Float speed for a PlaybackSpeedDialog.
 */
package tv.arte.plus7.mobile.presentation.arteclub.tvlogin;

import androidx.lifecycle.MutableLiveData;

import app.favourite.ContentState;

import kotlin.Unit;

import tv.arte.plus7.core.model.sso.SSOCode;
import tv.arte.plus7.mobile.presentation.playback.dialog.PlaybackSpeedDialog;

public final class SpeedSelectedCallback implements kotlin.jvm.functions.Function1 {
    public final Object target;
    public final int kind;

    public SpeedSelectedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        // Shared callback; kind selects the target it serves.
        switch (kind) {
            case 0:
                SSOCode ssoCode = (SSOCode) p1;
                TvLoginViewModel viewModel = (TvLoginViewModel) target;
                MutableLiveData mutableTvCode = viewModel.mutableTvCode;
                String code = ssoCode.getCode();
                // A missing code becomes an empty string, so mutableTvCode never receives null
                // from this path.
                if (code == null) {
                    code = "";
                }
                // The code is published first; only then does the state move to ContentState and
                // expiration handling start with ssoCode.getExpiresIn() and false.
                mutableTvCode.setValue(code);
                viewModel.updateState(ContentState.INSTANCE);
                viewModel.handleExpiration(ssoCode.getExpiresIn(), false);
                return Unit.INSTANCE;
            default:
                float speed = (Float) p1;
                PlaybackSpeedDialog fragment = (PlaybackSpeedDialog) target;
                PlaybackSpeedDialog.OnSpeedSelectedListener speedListener = fragment.speedListener;
                // A null listener only skips the notification; the dialog is dismissed either way.
                if (speedListener != null) {
                    speedListener.onSpeedSelected(speed);
                }
                fragment.dismiss();
                return Unit.INSTANCE;
        }
    }
}
