/*
 * One Lambda0 class covers thirty widget actions that need two ComposeState values and a Context.
 * invoke picks a static method in the RemoteWidgetOp1 to RemoteWidgetOp4 nested classes by $id,
 * calls it with $powerState$delegate, $context and $muteState$delegate in that fixed order, and
 * returns the result. All fields are final and set once, so an instance stays bound to one target
 * and one set of captured objects.
 */
package co.garrebex.remote.vizio.remotewidget;

import compose.ComposeState;

import android.content.Context;

import functions.Lambda0;

/**
 * Shared widget action over two states and a context; $id selects which body runs.
 */
public final class RemoteWidgetContextStateActionThunk implements Lambda0 {
  /**
   * Ids 0 to 7 reach RemoteWidgetOp1, 8 to 17 reach RemoteWidgetOp2, and 18 to 27 reach
   * RemoteWidgetOp3. Id 28 and the default branch reach RemoteWidgetOp4. For example, id 20 calls
   * RemoteWidgetOp3$provideGlance$2$2$2.invoke$lambda$10$lambda$6.
   */
  public final int $id;

  public final ComposeState $powerState$delegate;

  public final Context $context;

  /**
   * This second state is passed last to every target, after the context.
   */
  public final ComposeState $muteState$delegate;

  /**
   * The parameters follow the argument order that invoke uses, with $id added at the end.
   * RemoteKeyHandler takes the same four values in the same order.
   */
  public RemoteWidgetContextStateActionThunk(ComposeState $powerState$delegate, Context $context,
      ComposeState $muteState$delegate, int $id) {
    this.$id = $id;
    this.$powerState$delegate = $powerState$delegate;
    this.$context = $context;
    this.$muteState$delegate = $muteState$delegate;
  }

  @Override
  public final Object invoke() {
    // Case numbers do not follow the suffixes in the target names: case 2 calls
    // invoke$lambda$10$lambda$9, placed between two invoke$lambda$8 targets. Read the mapping from
    // the switch rather than inferring it from the names.
    switch ($id) {
      case 0:
        return RemoteWidgetOp1$provideGlance$2$2.invoke$lambda$8$lambda$6($powerState$delegate,
            $context, $muteState$delegate);
      case 1:
      return RemoteWidgetOp1$provideGlance$2$2.invoke$lambda$8$lambda$7($powerState$delegate,
          $context, $muteState$delegate);
      case 2:
      return RemoteWidgetOp1$provideGlance$2$2.invoke$lambda$10$lambda$9($powerState$delegate,
          $context, $muteState$delegate);
      case 3:
      return RemoteWidgetOp1$provideGlance$2$2.invoke$lambda$8$lambda$8($powerState$delegate,
          $context, $muteState$delegate);
      case 4:
      return RemoteWidgetOp1$provideGlance$2$2.invoke$lambda$10$lambda$11($powerState$delegate,
          $context, $muteState$delegate);
      case 5:
      return RemoteWidgetOp1$provideGlance$2$2$1.invoke$lambda$7($powerState$delegate,
          $context, $muteState$delegate);
      case 6:
      return RemoteWidgetOp1$provideGlance$2$2$7.invoke$lambda$7$lambda$8($powerState$delegate,
          $context, $muteState$delegate);
      case 7:
      return RemoteWidgetOp1$provideGlance$2$2$7.invoke$lambda$7$lambda$9($powerState$delegate,
          $context, $muteState$delegate);
      case 8:
      return RemoteWidgetOp2$provideGlance$2$2$1.invoke$lambda$7($powerState$delegate,
          $context, $muteState$delegate);
      case 9:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$7$lambda$10($powerState$delegate,
          $context, $muteState$delegate);
      case 10:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$7$lambda$11($powerState$delegate,
          $context, $muteState$delegate);
      case 11:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$9$lambda$8($powerState$delegate,
          $context, $muteState$delegate);
      case 12:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$7$lambda$14($powerState$delegate,
          $context, $muteState$delegate);
      case 13:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$7$lambda$15($powerState$delegate,
          $context, $muteState$delegate);
      case 14:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$7$lambda$16($powerState$delegate,
          $context, $muteState$delegate);
      case 15:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$7$lambda$18($powerState$delegate,
          $context, $muteState$delegate);
      case 16:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$7$lambda$20($powerState$delegate,
          $context, $muteState$delegate);
      case 17:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$7$lambda$9($powerState$delegate,
          $context, $muteState$delegate);
      case 18:
      return RemoteWidgetOp3$provideGlance$2$2$1.invoke$lambda$7($powerState$delegate,
          $context, $muteState$delegate);
      case 19:
      return RemoteWidgetOp3$provideGlance$2$2$2.invoke$lambda$10$lambda$5($powerState$delegate,
          $context, $muteState$delegate);
      case 20:
      return RemoteWidgetOp3$provideGlance$2$2$2.invoke$lambda$10$lambda$6($powerState$delegate,
          $context, $muteState$delegate);
      case 21:
      return RemoteWidgetOp3$provideGlance$2$2$2.invoke$lambda$10$lambda$7($powerState$delegate,
          $context, $muteState$delegate);
      case 22:
      return RemoteWidgetOp3$provideGlance$2$2$2.invoke$lambda$10$lambda$9($powerState$delegate,
          $context, $muteState$delegate);
      case 23:
      return RemoteWidgetOp3$provideGlance$2$2$2.invoke$lambda$10$lambda$10($powerState$delegate,
          $context, $muteState$delegate);
      case 24:
      return RemoteWidgetOp3$provideGlance$2$2$2.invoke$lambda$10$lambda$13($powerState$delegate,
          $context, $muteState$delegate);
      case 25:
      return RemoteWidgetOp3$provideGlance$2$2$2.invoke$lambda$10$lambda$8($powerState$delegate,
          $context, $muteState$delegate);
      case 26:
      return RemoteWidgetOp3$provideGlance$2$2$2.invoke$lambda$10$lambda$11($powerState$delegate,
          $context, $muteState$delegate);
      case 27:
      return RemoteWidgetOp3$provideGlance$2$2$2.invoke$lambda$10$lambda$12($powerState$delegate,
          $context, $muteState$delegate);
      case 28:
      return RemoteWidgetOp4$provideGlance$2$2$1.invoke$lambda$7($powerState$delegate,
          $context, $muteState$delegate);
      // Runs for id 29 and for every id not listed, such as 30 or -1.
      default:
      return RemoteWidgetOp4$provideGlance$2$2$1.invoke$lambda$8($powerState$delegate,
          $context, $muteState$delegate);
    }
  }
}
