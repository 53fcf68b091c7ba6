/*
 * One Lambda0 class covers thirty no-argument widget actions that all work on one captured
 * ComposeState. invoke uses $id to choose a static method in the RemoteWidgetOp1, RemoteWidgetOp2
 * or RemoteWidgetOp3 nested classes, passes the stored state object to it, and returns the result.
 * The object itself is passed, not a value read from it, so the target receives the state as it
 * stands at call time.
 */
package co.garrebex.remote.vizio.remotewidget;

import compose.ComposeState;

import functions.Lambda0;

/**
 * Shared widget action over one state; $id selects which body runs.
 */
public final class RemoteWidgetActionThunk implements Lambda0 {
  /**
   * Ids 0 to 11 go to RemoteWidgetOp1 and ids 12 to 26 go to RemoteWidgetOp2. Ids 27 and 28 and
   * the default branch go to RemoteWidgetOp3. An id of 29, or any out-of-range value such as -1,
   * runs the default branch.
   */
  public final int $id;

  public final ComposeState $powerState$delegate;

  /**
   * Both fields are final, so an instance keeps one target and one state for its life. Changing
   * either one needs a new instance.
   */
  public RemoteWidgetActionThunk(ComposeState $powerState$delegate, int $id) {
    this.$id = $id;
    this.$powerState$delegate = $powerState$delegate;
  }

  @Override
  public final Object invoke() {
    // Case order means nothing beyond the id mapping. A new action needs its own case before
    // default; without one, its id would run the default target.
    switch ($id) {
      case 0:
        return RemoteWidgetOp1$provideGlance$2.invoke$lambda$7($powerState$delegate);
      case 1:
      return RemoteWidgetOp1$provideGlance$2$2.invoke$lambda$8$lambda$1($powerState$delegate);
      case 2:
      return RemoteWidgetOp1$provideGlance$2$2.invoke$lambda$8$lambda$1$lambda$0($powerState$delegate);
      case 3:
      return RemoteWidgetOp1$provideGlance$2$2.invoke$lambda$8$lambda$2($powerState$delegate);
      case 4:
      return RemoteWidgetOp1$provideGlance$2$2.invoke$lambda$8$lambda$2$lambda$0($powerState$delegate);
      case 5:
      return RemoteWidgetOp1$provideGlance$2$2.invoke$lambda$8$lambda$3($powerState$delegate);
      case 6:
      return RemoteWidgetOp1$provideGlance$2$2$1.invoke$lambda$5($powerState$delegate);
      case 7:
      return RemoteWidgetOp1$provideGlance$2$2$1$2.invoke$lambda$3($powerState$delegate);
      case 8:
      return RemoteWidgetOp1$provideGlance$2$2$7.invoke$lambda$7$lambda$4($powerState$delegate);
      case 9:
      return RemoteWidgetOp1$provideGlance$2$2$7.invoke$lambda$7$lambda$4$lambda$0($powerState$delegate);
      case 10:
      return RemoteWidgetOp1$provideGlance$2$2$7.invoke$lambda$7$lambda$5($powerState$delegate);
      case 11:
      return RemoteWidgetOp1$provideGlance$2$2$7.invoke$lambda$7$lambda$5$lambda$0($powerState$delegate);
      case 12:
        return RemoteWidgetOp2$provideGlance$2.invoke$lambda$7($powerState$delegate);
      case 13:
      return RemoteWidgetOp2$provideGlance$2$2$1.invoke$lambda$3($powerState$delegate);
      case 14:
      return RemoteWidgetOp2$provideGlance$2$2$1.invoke$lambda$4($powerState$delegate);
      case 15:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$8$lambda$1($powerState$delegate);
      case 16:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$8$lambda$2($powerState$delegate);
      case 17:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$8$lambda$1$lambda$0($powerState$delegate);
      case 18:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$8$lambda$13($powerState$delegate);
      case 19:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$8$lambda$13$lambda$0($powerState$delegate);
      case 20:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$8$lambda$14($powerState$delegate);
      case 21:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$8$lambda$14$lambda$0($powerState$delegate);
      case 22:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$8$lambda$18($powerState$delegate);
      case 23:
      return RemoteWidgetOp2$provideGlance$2$2$2.invoke$lambda$8$lambda$18$lambda$0($powerState$delegate);
      case 24:
      return RemoteWidgetOp2$provideGlance$2$2$3.invoke$lambda$5$lambda$3($powerState$delegate);
      case 25:
      return RemoteWidgetOp2$provideGlance$2$2$3.invoke$lambda$5$lambda$4($powerState$delegate);
      case 26:
      return RemoteWidgetOp2$provideGlance$2$2$3.invoke$lambda$5$lambda$5($powerState$delegate);
      case 27:
        return RemoteWidgetOp3$provideGlance$2.invoke$lambda$7($powerState$delegate);
      case 28:
      return RemoteWidgetOp3$provideGlance$2$2$1.invoke$lambda$4($powerState$delegate);
      // Reached for id 29 and for every id not matched above, for example 30 or a negative value.
      default:
      return RemoteWidgetOp3$provideGlance$2$2$1.invoke$lambda$5($powerState$delegate);
    }
  }
}
