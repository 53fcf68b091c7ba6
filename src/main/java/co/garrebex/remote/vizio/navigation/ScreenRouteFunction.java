/*
 * One Lambda2 class stands in for four composable callbacks in NavHostControllerKt,
 * VerifyCodeScreenKt, WidgetAddScreenKt and AdsManagerKt. invoke casts the first argument to
 * ComposerContext, unboxes the second as an Integer, and passes both to the chosen target together
 * with the stored $id.
 */
package co.garrebex.remote.vizio.navigation;

import compose.ComposerContext;

import co.garrebex.remote.vizio.data.ads.AdsManagerKt;
import co.garrebex.remote.vizio.ui.screen.verifycode.VerifyCodeScreenKt;
import co.garrebex.remote.vizio.ui.screen.widget_add.WidgetAddScreenKt;

import functions.Lambda2;

/**
 * Shared two-argument lambda; $parameter selects which body runs.
 */
public final class ScreenRouteFunction implements Lambda2 {
  /**
   * Values 0 to 2 pick a specific target. Every other value reaches AdsManagerKt.AdView$lambda$0.
   */
  public final int $parameter;

  public final int $id;

  /**
   * The constructor takes $id first and $parameter second, which is the reverse of the field
   * order, so callers must keep that order.
   */
  public ScreenRouteFunction(int $id, int $parameter) {
    this.$parameter = $parameter;
    this.$id = $id;
  }

  @Override
  public final Object invoke(final Object arg1, final Object arg2) {
    // A null second argument throws NullPointerException when it is unboxed to int.
    switch ($parameter) {
      case 0:
      return NavHostControllerKt.NavHostController$lambda$32$composable$lambda$27(
          $id, (ComposerContext) arg1, ((Integer) arg2).intValue());
      case 1:
      return VerifyCodeScreenKt.VerifyCodeScreen$lambda$0(
          $id, (ComposerContext) arg1, ((Integer) arg2).intValue());
      case 2:
      return WidgetAddScreenKt.WidgetAddScreen$lambda$0(
          $id, (ComposerContext) arg1, ((Integer) arg2).intValue());
      default:
      return AdsManagerKt.AdView$lambda$0(
          $id, (ComposerContext) arg1, ((Integer) arg2).intValue());
    }
  }
}
