/*
 * Callback contract through which a list reports either a click on a teaser or a shared-element
 * transition for it.
 */
package app.navigation;

import app.program.ProgramTeaser;

import android.view.View;

import kotlin.Pair;

public interface ItemTransitionListener {

    void onItemTransition(ProgramTeaser item, Pair<? extends View, ? extends ProgramTeaser> transitionDefinition);

    void onItemClicked(ProgramTeaser item, View view);

}
