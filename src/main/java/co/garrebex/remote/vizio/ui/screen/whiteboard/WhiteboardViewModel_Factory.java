/*
 * Supplies WhiteboardViewModel instances to Dagger from one LocalStorage provider. Each get()
 * fetches a LocalStorage and builds a new view model through newInstance, which can also be called
 * directly.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard;


import co.garrebex.remote.vizio.data.local_storage.LocalStorage;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class WhiteboardViewModel_Factory implements Provider {
  /**
   * Untyped provider; get() casts its result to LocalStorage, so a provider of another type fails
   * there with ClassCastException.
   */
  private final Provider localStorageProvider;

  public WhiteboardViewModel_Factory(Provider localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public WhiteboardViewModel get() {
    return newInstance((LocalStorage) localStorageProvider.get());
  }

  /**
   * Wraps the argument with Providers.j; the Provider overload passes it through unchanged.
   */
  public static WhiteboardViewModel_Factory create(javax.inject.Provider localStorageProvider) {
    return new WhiteboardViewModel_Factory(Providers.asDaggerProvider(localStorageProvider));
  }

  public static WhiteboardViewModel_Factory create(Provider localStorageProvider) {
    return new WhiteboardViewModel_Factory(localStorageProvider);
  }

  public static WhiteboardViewModel newInstance(LocalStorage localStorage) {
    return new WhiteboardViewModel(localStorage);
  }
}
