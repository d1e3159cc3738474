package tv.arte.plus7.mobile.presentation.arteclub.editprofile;

import android.view.View;

/**
 * Focus listener that shows the birthday picker of the {@link EditProfileFragment}
 * when the observed view gains focus.
 */
public final class EditProfileFocusListener implements View.OnFocusChangeListener {

    public final EditProfileFragment fragment;

    public EditProfileFocusListener(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void onFocusChange(View v,  boolean hasFocus) {
        // Only gaining focus opens the picker and losing focus is ignored, so each new focus gain
        // opens it again.
        if(hasFocus)
            fragment.showBirthdayPicker();
    }
}
