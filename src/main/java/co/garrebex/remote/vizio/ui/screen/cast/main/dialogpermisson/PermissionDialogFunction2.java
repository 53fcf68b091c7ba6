package co.garrebex.remote.vizio.ui.screen.cast.main.dialogpermisson;

import Y.b0_2;
import Y.o_2;

import co.garrebex.remote.vizio.ui.screen.discover.dialog.DialogAllowKt;
import co.garrebex.remote.vizio.ui.screen.discover.dialog.DialogDisconnectConfirmKt;
import co.garrebex.remote.vizio.ui.screen.internet.InternetConnectDialogKt;

import sb.n_2;

/**
 * Composable lambda shared by several dialogs; {@link #variant} selects which dialog is recomposed.
 */
public final class PermissionDialogFunction2 implements n_2 {
  public final int variant;

  public final b0_2 state;

  public final sb.a_2 callback;

  public final int changed;

  /**
   * The argument order (state, callback, changed, variant) differs from the field order. Callers
   * must pass variant last.
   */
  public PermissionDialogFunction2(b0_2 state, sb.a_2 callback, int changed, int variant) {
    this.variant = variant;
    this.state = state;
    this.callback = callback;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    // A first argument of another type throws ClassCastException.
    o_2 composer = (o_2) composerArg;
    // A null second argument throws NullPointerException on unboxing.
    int flags = (Integer) flagsArg;
    // Only 0, 1 and 2 are matched. Every other value, negatives included, opens the internet
    // dialog, so a new variant needs its own case.
    switch (variant) {
      case 0:
      // Every branch receives the same state, callback and changed, followed by the two invoke
      // arguments.
      return PermissionDialogKt.recomposePermissionDialog(state, callback, changed, composer, flags);

      case 1:
      return DialogAllowKt.recomposeDialogAllow(state, callback, changed, composer, flags);

      case 2:
      return DialogDisconnectConfirmKt.recomposeDisconnectConfirm(state, callback, changed, composer, flags);

      default:
      return InternetConnectDialogKt.rebuildInternetConnectDialog(state, callback, changed, composer, flags);
    }
  }
}
