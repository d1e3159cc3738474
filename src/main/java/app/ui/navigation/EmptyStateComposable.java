package app.ui.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class EmptyStateComposable implements kotlin.jvm.functions.Function2 {

   public final MutableState state;

   public EmptyStateComposable(final MutableState state) {
      this.state = state;
   }

   @Override
   public final Object invoke(final Object composerArg, final Object changedArg) {
           Composer composer = (Composer)composerArg;
           // Only the low two bits matter; when they are 2 and composer.getSkipping() is true, AppBarTitle
           // is not called. Otherwise it is called with flags 0.
           int changed = ((Number)changedArg).intValue() & 3;
           MutableState titleState = this.state;
           if (changed == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
           } else {
                   AppBarComposables.AppBarTitle(titleState, composer, 0);
               }
           return Unit.INSTANCE;
       }
}
