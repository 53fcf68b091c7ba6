/*
 * No-argument callback over a captured state holder. Variant 0 passes it to dismissDialog, and any
 * other variant passes it to openDialog, returning that call's result.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.dialogpermisson;

import Y.b0_2;

/**
 * No-argument lambda; {@link #variant} selects the action run on the state.
 */
public final class PermissionDialogThunk implements sb.a_2 {
  public final int variant;

  public final b0_2 state;

  public PermissionDialogThunk(b0_2 state, int variant) {
    this.variant = variant;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    // Only 0 dismisses. For example, 1 or 5 both open the dialog.
    switch (variant) {
      case 0:
      return PermissionDialogKt$PermissionDialog$2.dismissDialog(state);

      default:
      return PermissionDialogKt.openDialog(state);
    }
  }
}
