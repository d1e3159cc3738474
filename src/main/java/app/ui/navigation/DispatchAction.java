/*
 * Kotlin Function0 that picks one of three actions by kind: call a menu-item callback, build a log
 * message from its two objects, or run a tooltip's action.
 */
package app.ui.navigation;

import app.navigation.ActivityNavigator;
import app.tooltips.TooltipManager;
import contact.ChannelPayload;

import kotlin.Unit;

public final class DispatchAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

  public DispatchAction(final int kind, final Object receiver, final Object argument) {
    this.kind = kind;
    this.receiver = receiver;
    this.argument = argument;
  }

  @Override
  public final Object invoke() {
    // receiver and argument must hold the types the kind expects, or the casts throw
    // ClassCastException. Any kind other than 0 or 1, negatives included, takes the tooltip
    // branch.
    switch (this.kind) {
      case 0:
        ((kotlin.jvm.functions.Function1) this.receiver).invoke((MenuItemType) this.argument);
        return Unit.INSTANCE;
      case 1:
        return "Disassociating contact channel with payload " + (ChannelPayload) this.receiver + " result: " + (com.urbanairship.http.h_2) this.argument;
      default:
        ((TooltipManager.TooltipSpec) this.receiver).action.invoke((ActivityNavigator) this.argument);
        return Unit.INSTANCE;
    }
  }
}
