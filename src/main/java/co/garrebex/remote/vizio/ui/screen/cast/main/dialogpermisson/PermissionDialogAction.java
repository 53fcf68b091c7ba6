/*
 * No-argument callback that captures another callback and a state holder. On invoke it passes both
 * to openSettingsAndDismiss and returns that call's result.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.dialogpermisson;

import Y.b0_2;

public final class PermissionDialogAction implements sb.a_2 {
  public final sb.a_2 callback;

  public final b0_2 state;

  public PermissionDialogAction(sb.a_2 callback, b0_2 state) {
    this.callback = callback;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    return PermissionDialogKt$PermissionDialog$2.openSettingsAndDismiss(state, callback);
  }
}
