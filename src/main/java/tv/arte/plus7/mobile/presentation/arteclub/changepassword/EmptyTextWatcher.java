package tv.arte.plus7.mobile.presentation.arteclub.changepassword;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * An {@link android.text.TextWatcher} whose before and after callbacks do nothing,
 * so subclasses only implement
 * {@link android.text.TextWatcher#onTextChanged(CharSequence, int, int, int)}.
 */
public abstract class EmptyTextWatcher implements TextWatcher {
    /**
     * Final so subclasses cannot override these no-op callbacks; onTextChanged is all that is left
     * to implement.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public final void afterTextChanged(Editable s) { }
}
