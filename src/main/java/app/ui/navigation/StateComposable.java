package app.ui.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.V0;
import androidx.compose.runtime.Z_2;

import kotlin.Unit;

public final class StateComposable implements kotlin.jvm.functions.Function2 {

   public final Z_2 state;
   public final int flags;
   public StateComposable(final Z_2 state, final int flags) {
      this.state = state;
      this.flags = flags;
   }

   @Override
   public final Object invoke(final Object composer, final Object param) {
      Composer currentComposer = (Composer)composer;
      ((Integer)param).getClass();
      int changed = this.flags | 1;
      int updatedFlags = V0.b(changed);

      AppBarComposables.AppBarTitle(this.state, currentComposer, updatedFlags);
      return Unit.INSTANCE;
   }
}
