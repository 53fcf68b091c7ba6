/*
 * Compose restart lambda that the runtime calls again with a Composer. It then calls one of four
 * dialog composables with the state and callback captured at construction. The variant picks the
 * dialog: 0 is the permission dialog, 1 the allow dialog, 2 the disconnect confirmation, and any
 * other value the internet connection dialog. Only the stored changed value reaches the dialog.
 * The Integer the runtime supplies is not passed on.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.dialogpermisson;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import co.garrebex.remote.vizio.ui.screen.discover.dialog.DialogAllowKt;
import co.garrebex.remote.vizio.ui.screen.discover.dialog.DialogDisconnectConfirmKt;
import co.garrebex.remote.vizio.ui.screen.internet.InternetConnectDialogKt;

/**
 * Composable lambda shared by several dialogs; {@link #variant} selects which dialog is recomposed.
 */
public final class PermissionDialogFunction2 implements Function2<Composer, Integer, Unit> {
  /**
   * Fixed at construction and read on every invoke. Values 0 to 2 each name one dialog, and
   * anything else takes the default branch.
   */
  public final int variant;

  public final MutableState state;

  public final Function0 callback;

  /**
   * Changed bits recorded at the original call. Each branch ORs in 1 and converts the result with
   * updateChangedFlags, so the restarted dialog runs as a changed call.
   */
  public final int changed;

  public PermissionDialogFunction2(MutableState state, Function0 callback, int changed, int variant) {
    this.variant = variant;
    this.state = state;
    this.callback = callback;
    this.changed = changed;
  }

  @Override
  public final Unit invoke(Composer composer, Integer force) {
    switch (variant) {
      case 0:
      // Every branch restarts its dialog with the same state and callback, its call marked changed.
      PermissionDialogKt.PermissionDialog(state, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;

      case 1:
      DialogAllowKt.DialogAllow(state, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;

      case 2:
      DialogDisconnectConfirmKt.DialogDisconnectConfirm(state, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;

      // Any variant other than 0, 1 or 2 lands here. For example, both 3 and -1 render the
      // internet connection dialog.
      default:
      InternetConnectDialogKt.InternetConnectDialog(state, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
    }
  }
}
