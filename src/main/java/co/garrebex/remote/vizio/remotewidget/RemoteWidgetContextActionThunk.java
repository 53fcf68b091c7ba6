/*
 * One Lambda0 class covers thirty widget actions that need both a ComposeState and a Context.
 * invoke maps $id to a static method in the RemoteWidgetOp1, RemoteWidgetOp2 or RemoteWidgetOp3
 * nested classes and calls it with the stored state and context, in that order. Two constructors
 * accept the state and the context in either order and store the same fields, so callers holding
 * them in either order build the same object; in both constructors $id comes last.
 */
package co.garrebex.remote.vizio.remotewidget;

import compose.ComposeState;

import android.content.Context;

import functions.Lambda0;

/**
 * Shared widget action over a state and a context; $id selects which body runs.
 */
public final class RemoteWidgetContextActionThunk implements Lambda0 {
  /**
   * Ids 0 to 11 reach RemoteWidgetOp1 and ids 12 to 26 reach RemoteWidgetOp2. Ids 27 and 28 and
   * the default branch reach RemoteWidgetOp3. For example, id 14 calls
   * RemoteWidgetOp2$provideGlance$2$2$1.invoke$lambda$6.
   */
  public final int $id;

  /**
   * Only the reference is kept, so every invoke passes on the same Context given at construction.
   */
  public final Context $context;

  public final ComposeState $powerState$delegate;

  /**
   * Takes the state before the context. The overload further down takes them the other way round,
   * and both fill the same three fields.
   */
  public RemoteWidgetContextActionThunk(ComposeState $powerState$delegate, Context $context, int $id) {
    this.$id = $id;
    this.$powerState$delegate = $powerState$delegate;
    this.$context = $context;
  }

  @Override
  public final Object invoke() {
    // Every branch passes the state first and the context second, whichever constructor built the
    // instance.
    switch ($id) {
      case 0:
        return RemoteWidgetOp1$provideGlance$2.invoke$lambda$6($powerState$delegate,
            $context);
      case 1:
      return RemoteWidgetOp1$provideGlance$2$2.invoke$lambda$7$lambda$2($powerState$delegate,
          $context);
      case 2:
      return RemoteWidgetOp1$provideGlance$2$2.invoke$lambda$7$lambda$3($powerState$delegate,
          $context);
      case 3:
      return RemoteWidgetOp1$provideGlance$2$2.invoke$lambda$7$lambda$4($powerState$delegate,
          $context);
      case 4:
      return RemoteWidgetOp1$provideGlance$2$2.invoke$lambda$7$lambda$6($powerState$delegate,
          $context);
      case 5:
      return RemoteWidgetOp1$provideGlance$2$2.invoke$lambda$7$lambda$8($powerState$delegate,
          $context);
      case 6:
      return RemoteWidgetOp1$provideGlance$2$2$1.invoke$lambda$6($powerState$delegate,
          $context);
      case 7:
      return RemoteWidgetOp1$provideGlance$2$2$1$2.invoke$lambda$2($powerState$delegate,
          $context);
      case 8:
      return RemoteWidgetOp1$provideGlance$2$2$7.invoke$lambda$7$lambda$6($powerState$delegate,
          $context);
      case 9:
      return RemoteWidgetOp1$provideGlance$2$2$7.invoke$lambda$7$lambda$0($powerState$delegate,
          $context);
      case 10:
      return RemoteWidgetOp1$provideGlance$2$2$7.invoke$lambda$7$lambda$1($powerState$delegate,
          $context);
      case 11:
      return RemoteWidgetOp1$provideGlance$2$2$7.invoke$lambda$7$lambda$7($powerState$delegate,
          $context);
      case 12:
        return RemoteWidgetOp2$provideGlance$2.invoke$lambda$6($powerState$delegate,
            $context);
      case 13:
      return RemoteWidgetOp2$provideGlance$2$2$1.invoke$lambda$2($powerState$delegate,
          $context);
      case 14:
      return RemoteWidgetOp2$provideGlance$2$2$1.invoke$lambda$6($powerState$delegate,
          $context);
      case 15:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$7$lambda$0($powerState$delegate,
          $context);
      case 16:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$7$lambda$7($powerState$delegate,
          $context);
      case 17:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$7$lambda$12($powerState$delegate,
          $context);
      case 18:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$7$lambda$17($powerState$delegate,
          $context);
      case 19:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$7$lambda$19($powerState$delegate,
          $context);
      case 20:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$7$lambda$21($powerState$delegate,
          $context);
      case 21:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$7$lambda$22($powerState$delegate,
          $context);
      case 22:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$7$lambda$24($powerState$delegate,
          $context);
      case 23:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$7$lambda$26($powerState$delegate,
          $context);
      case 24:
      return RemoteWidgetOp2$provideGlance$2$2$3.invoke$lambda$6$lambda$0($powerState$delegate,
          $context);
      case 25:
      return RemoteWidgetOp2$provideGlance$2$2$3.invoke$lambda$6$lambda$1($powerState$delegate,
          $context);
      case 26:
      return RemoteWidgetOp2$provideGlance$2$2$3.invoke$lambda$6$lambda$2($powerState$delegate,
          $context);
      case 27:
        return RemoteWidgetOp3$provideGlance$2.invoke$lambda$6($powerState$delegate,
            $context);
      case 28:
      return RemoteWidgetOp3$provideGlance$2$2$1.invoke$lambda$2($powerState$delegate,
          $context);
      // Runs for id 29 and for any unmatched id, including negatives.
      default:
      return RemoteWidgetOp3$provideGlance$2$2$1.invoke$lambda$3($powerState$delegate,
          $context);
    }
  }

  /**
   * Context-first overload. The result cannot be told apart from one built by the state-first
   * constructor with the same three values.
   */
  public RemoteWidgetContextActionThunk(Context $context, ComposeState $powerState$delegate, int $id) {
    this.$id = $id;
    this.$context = $context;
    this.$powerState$delegate = $powerState$delegate;
  }
}
