/*
 * Function object that, when invoked with a Composer, re-runs one of two composables chosen by
 * kind. Kind 0 draws a teaser row from a TeaserWidget and a WidgetStyle; any other kind draws an
 * avatar carousel from selected avatars and a selection callback. The fields content and arg hold
 * the two arguments, and their types must match the kind or the casts fail.
 */
package app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.avatar.AvatarUiState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import tv.arte.plus7.mobile.presentation.arteclub.profile.composables.ProfileAvatarContentKt;
import tv.arte.plus7.mobile.widget.TeaserWidget;
import tv.arte.plus7.mobile.widget.WidgetStyle;

public final class AvatarLambda implements Function2
{
    public final int kind;
    public final Object content;
    public final Object arg;
    public final int changedBits;

    public AvatarLambda(int changedBits, int kind, Object content, Object arg)
    {
        this.kind = kind;
        this.content = content;
        this.arg = arg;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed)
    {
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        ((Integer)changed).intValue();

        switch (kind)
        {
            case 0:
            {
                // Bit 0 of the stored changed flags is set and passed through updateChangedFlags;
                // the changed argument itself is only unboxed, so it must be an Integer.
                int updated = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                TeaserWidget state = (TeaserWidget) content;
                WidgetStyle data = (WidgetStyle) arg;

                TeaserWidgetKt.teaserRow(state, data, composer, updated);
                return Unit.INSTANCE;
            }

            default:
            {
                int updated = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                AvatarUiState.SelectedAvatars avatars = (AvatarUiState.SelectedAvatars) content;
                Function1 onAvatarSelected = (Function1) arg;

                ProfileAvatarContentKt.AvatarImagesCarousel(avatars, onAvatarSelected, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
