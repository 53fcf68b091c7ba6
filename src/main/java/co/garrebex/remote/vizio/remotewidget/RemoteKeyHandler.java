/*
 * One Lambda1 class serves as the key-press callback for the remote widgets. It captures two
 * ComposeState values and a Context, and each call forwards them, together with the pressed
 * RemoteKey, to a static method in one of the RemoteWidgetOp1 to RemoteWidgetOp4 nested classes.
 * $id picks that method, so an instance stays bound to one target for its whole life. The stored
 * references point to the same state objects the caller passed in.
 */
package co.garrebex.remote.vizio.remotewidget;

import compose.ComposeState;

import android.content.Context;

import co.garrebex.remote.vizio.data.model.RemoteKey;

import functions.Lambda1;

/**
 * Shared handler for a pressed remote key; $id selects which body runs.
 */
public final class RemoteKeyHandler implements Lambda1 {
  /**
   * Ids 0 to 2 route to RemoteWidgetOp1, 3 to 6 to RemoteWidgetOp2, 7 to RemoteWidgetOp3, and 8 to
   * 11 to RemoteWidgetOp4. Id 12 and every other value go to the default branch in
   * RemoteWidgetOp4$provideGlance$2$2$1$3$3.
   */
  public final int $id;

  public final ComposeState $powerState$delegate;

  public final Context $context;

  public final ComposeState $muteState$delegate;

  /**
   * $id comes last in the parameter list, after the two states and the context, unlike the field
   * order.
   */
  public RemoteKeyHandler(ComposeState $powerState$delegate, Context $context,
      ComposeState $muteState$delegate, int $id) {
    this.$id = $id;
    this.$powerState$delegate = $powerState$delegate;
    this.$context = $context;
    this.$muteState$delegate = $muteState$delegate;
  }

  @Override
  public final Object invoke(final Object arg) {
    // Each branch casts the argument to RemoteKey, so any other type throws ClassCastException. A
    // null argument passes the cast and reaches the target unchanged.
    switch ($id) {
      case 0:
      return RemoteWidgetOp1$provideGlance$2$2$1$2.invoke$lambda$4($powerState$delegate,
          $context, $muteState$delegate, (RemoteKey) arg);
      case 1:
      return RemoteWidgetOp1$provideGlance$2$2$7.invoke$lambda$7$lambda$10$lambda$9($powerState$delegate,
          $context, $muteState$delegate, (RemoteKey) arg);
      case 2:
      return RemoteWidgetOp1$provideGlance$2$2$7.invoke$lambda$7$lambda$12$lambda$11($powerState$delegate,
          $context, $muteState$delegate, (RemoteKey) arg);
      case 3:
      return RemoteWidgetOp2$provideGlance$2$2$1.invoke$lambda$5($powerState$delegate,
          $context, $muteState$delegate, (RemoteKey) arg);
      case 4:
      return RemoteWidgetOp2$provideGlance$2$2$3.invoke$lambda$6$lambda$4($powerState$delegate,
          $context, $muteState$delegate, (RemoteKey) arg);
      case 5:
      return RemoteWidgetOp2$provideGlance$2$2$3.invoke$lambda$6$lambda$8$lambda$7($powerState$delegate,
          $context, $muteState$delegate, (RemoteKey) arg);
      case 6:
      return RemoteWidgetOp2$provideGlance$2$2$3.invoke$lambda$6$lambda$10$lambda$9($powerState$delegate,
          $context, $muteState$delegate, (RemoteKey) arg);
      case 7:
      return RemoteWidgetOp3$provideGlance$2$2$1.invoke$lambda$6($powerState$delegate,
          $context, $muteState$delegate, (RemoteKey) arg);
      case 8:
      return RemoteWidgetOp4$provideGlance$2$2$1$3$1.invoke$lambda$2($powerState$delegate,
          $context, $muteState$delegate, (RemoteKey) arg);
      case 9:
      return RemoteWidgetOp4$provideGlance$2$2$1$3$1.invoke$lambda$4($powerState$delegate,
          $context, $muteState$delegate, (RemoteKey) arg);
      case 10:
      return RemoteWidgetOp4$provideGlance$2$2$1$3$2.invoke$lambda$2($powerState$delegate,
          $context, $muteState$delegate, (RemoteKey) arg);
      case 11:
      return RemoteWidgetOp4$provideGlance$2$2$1$3$2.invoke$lambda$4($powerState$delegate,
          $context, $muteState$delegate, (RemoteKey) arg);
      // Example: ids 12 and 99 both run this branch.
      default:
      return RemoteWidgetOp4$provideGlance$2$2$1$3$3.invoke$lambda$2($powerState$delegate,
          $context, $muteState$delegate, (RemoteKey) arg);
    }
  }
}
