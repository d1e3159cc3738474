package app.ui.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Z_2;

import kotlin.Unit;

public final class EmptyStateComposable implements kotlin.jvm.functions.Function2 {

   public final Z_2 state;

   public EmptyStateComposable(final Z_2 state) {
      this.state = state;
   }

   @Override
   public final Object invoke(final Object composerArg, final Object changedArg) {
           Composer composer = (Composer)composerArg;
           // Only the low two bits matter; when they are 2 and composer.u() is true, AppBarTitle
           // is not called. Otherwise it is called with flags 0.
           int changed = ((Number)changedArg).intValue() & 3;
           Z_2 titleState = this.state;
           if (changed == 2 && composer.u()) {
               composer.z();
           } else {
                   AppBarComposables.AppBarTitle(titleState, composer, 0);
               }
           return Unit.INSTANCE;
       }
}
