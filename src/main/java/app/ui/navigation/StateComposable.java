/*
 * Kotlin Function2 that repeats a call to AppBarComposables.AppBarTitle with the stored state. The
 * composer arrives as the first argument. The flags passed on are the captured ones with bit 0
 * set, then run through updateChangedFlags; for example, captured 2 goes in as 3.
 */
package app.ui.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class StateComposable implements kotlin.jvm.functions.Function2 {

   public final MutableState state;
   public final int flags;
   public StateComposable(final MutableState state, final int flags) {
      this.state = state;
      this.flags = flags;
   }

   @Override
   public final Object invoke(final Object composer, final Object param) {
      Composer currentComposer = (Composer)composer;
      ((Integer)param).getClass();
      int changed = this.flags | 1;
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);

      AppBarComposables.AppBarTitle(this.state, currentComposer, updatedFlags);
      return Unit.INSTANCE;
   }
}
