/*
 * One function object serves two composables, chosen by kind. Kind 0 redraws a three-teaser column
 * from three TeaserWidgets, a WidgetError, a String and a style. Any other kind redraws an event
 * teaser from a UI model, a PlayerSlot, two Function0 actions, a Modifier and a content lambda.
 * The six Object fields are shared by both kinds, so their meaning depends on kind and the caller
 * must store matching types or the casts fail. Both paths set bit 0 on the stored changed flags
 * before passing them on.
 */
package app.widget;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.V0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.slots.PlayerSlot;

import kotlin.Unit;

import tv.arte.plus7.mobile.presentation.compose.zone.eventzone.EventTeaserUiModel;
import tv.arte.plus7.mobile.presentation.compose.zone.eventzone.EventZoneComposableKt;
import tv.arte.plus7.mobile.widget.TeaserWidget;
import tv.arte.plus7.mobile.widget.WidgetError;
import tv.arte.plus7.mobile.widget.WidgetStyle;

public final class WidgetContent implements Function2
{
    public final int kind;
    public final Object item;
    public final Object model;
    public final Object onFirstAction;
    public final Object onSecondAction;
    public final Object modifier;
    public final Object content;
    public final int changedBits;

    /**
     * Arguments map by position: state to item, version to model, the next four to fields of the
     * same name, then changedBits and kind.
     */
    public WidgetContent(Object state, Object version, Object onFirstAction, Object onSecondAction, Object modifier, Object content, int changedBits, int kind)
    {
        this.kind = kind;
        this.item = state;
        this.model = version;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.modifier = modifier;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object arg, Object changed)
    {
        switch (kind) {
            case 0:
            {
                Composer composer = (Composer) arg;
                ((Integer)changed).intValue();
                // For kind 0, item, model and onFirstAction are read as TeaserWidgets,
                // onSecondAction as a WidgetError, modifier as a String and content as a
                // WidgetStyle.
                TeaserWidget state = (TeaserWidget)item;
                TeaserWidget version = (TeaserWidget)model;
                TeaserWidget targetVersion = (TeaserWidget)onFirstAction;
                WidgetError override = (WidgetError)onSecondAction;
                String image = (String)modifier;
                WidgetStyle style = (WidgetStyle)content;

                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);

                TeaserWidgetKt.threeTeaserColumn(state, version, targetVersion, override, image, style, composer, updatedChanged);

                return Unit.INSTANCE;
            }

            default:
            {
                Composer composer = (Composer)arg;
                ((Integer)changed).getClass();

                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);

                // Here model is a PlayerSlot, modifier a Modifier and content a Function2, while
                // item and the two actions are cast at the call.
                PlayerSlot model = (PlayerSlot)this.model;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.modifier;
                Function2 contentLambda = (Function2) content;

                EventZoneComposableKt.EventTeaser((EventTeaserUiModel)item,
                        model, (Function0)onFirstAction, (Function0)onSecondAction, modifier,
                        contentLambda, composer, updatedChanged);

                return Unit.INSTANCE;
            }
        }
    }
}
