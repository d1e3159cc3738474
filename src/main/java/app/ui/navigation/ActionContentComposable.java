package app.ui.navigation;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ActionContentComposable implements kotlin.jvm.functions.Function2 {
   public final kotlin.jvm.functions.Function0<Unit> action;

   public ActionContentComposable(final kotlin.jvm.functions.Function0<Unit> action) {
      this.action = action;
   }

   @Override
   public final Object invoke(final Object composerArg, final Object changedArg) {
           Composer composer = (Composer)composerArg;
           // Only the low two bits matter; when they are 2 and composer.getSkipping() is true, UpArrowButton
           // is not called. Otherwise it gets flags 0.
           int changed = ((Number)changedArg).intValue() & 3;
           kotlin.jvm.functions.Function0<Unit> upAction = this.action;
           if (changed == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
           } else {
               AppBarComposables.UpArrowButton(upAction, composer, 0);
           }
           return Unit.INSTANCE;
       }
}
