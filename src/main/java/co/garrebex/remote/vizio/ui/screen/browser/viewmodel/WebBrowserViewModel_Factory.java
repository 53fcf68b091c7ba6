/*
 * Dagger provider whose get builds a new WebBrowserViewModel with no arguments on every call,
 * while create hands out one shared factory kept in a holder class.
 */
package co.garrebex.remote.vizio.ui.screen.browser.viewmodel;

import dagger.internal.Provider;

public final class WebBrowserViewModel_Factory implements Provider {
  @Override
  public WebBrowserViewModel get() {
    return newInstance();
  }

  public static WebBrowserViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebBrowserViewModel newInstance() {
    return new WebBrowserViewModel();
  }

  public static final class InstanceHolder {
    /**
     * The JVM initialises the holder class on its first access from create, so this single factory
     * is built once without explicit locking.
     */
    static final WebBrowserViewModel_Factory INSTANCE = new WebBrowserViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
