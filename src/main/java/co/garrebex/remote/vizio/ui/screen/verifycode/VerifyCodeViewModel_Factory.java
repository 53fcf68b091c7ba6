/*
 * Creates VerifyCodeViewModel with no dependencies. create() hands out one shared factory held in
 * InstanceHolder, while every get() call builds a new view model through newInstance.
 */
package co.garrebex.remote.vizio.ui.screen.verifycode;

import dagger.internal.Provider;

public final class VerifyCodeViewModel_Factory implements Provider {
  @Override
  public VerifyCodeViewModel get() {
    return newInstance();
  }

  public static VerifyCodeViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VerifyCodeViewModel newInstance() {
    return new VerifyCodeViewModel();
  }

  public static final class InstanceHolder {
    static final VerifyCodeViewModel_Factory INSTANCE = new VerifyCodeViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
