/*
 * One Lambda1 class stands in for six navigation callbacks, and each forwards its single argument
 * to a static method in NavHostControllerKt or its nested classes. Ids 0 and 1 cast the argument
 * to EffectScope; ids 2 to 4 and the default branch cast it to ErrorBuilder.
 */
package co.garrebex.remote.vizio.navigation;

import compose.EffectScope;

import functions.Lambda1;

import scope.ErrorBuilder;

/**
 * Shared one-argument lambda; $id selects which body runs.
 */
public final class NavRouteFunction implements Lambda1 {
  /**
   * Fixed at construction. Any value other than 0 to 4, including negatives, falls to the default
   * branch.
   */
  public final int $id;

  public NavRouteFunction(int $id) {
    this.$id = $id;
  }

  @Override
  public final Object invoke(final Object arg1) {
    // The argument type must match the id, because a mismatched type throws ClassCastException
    // before the target method runs.
    switch ($id) {
      case 0:
        return NavHostControllerKt$NavHostController$1$1$11.invoke$lambda$1(
            (EffectScope) arg1);
      case 1:
        return NavHostControllerKt$NavHostController$1$1$12.invoke$lambda$0(
            (EffectScope) arg1);
      case 2:
        return NavHostControllerKt.NavHostController$lambda$47$lambda$41$lambda$40(
            (ErrorBuilder) arg1);
      case 3:
        return NavHostControllerKt.NavHostController$lambda$47$lambda$43$lambda$42(
            (ErrorBuilder) arg1);
      case 4:
        return NavHostControllerKt.NavHostController$lambda$47$lambda$45$lambda$44(
            (ErrorBuilder) arg1);
      default:
      return NavHostControllerKt.NavHostController$lambda$47$lambda$46((ErrorBuilder)
          arg1);
    }
  }
}
