/*
 * Creates a LocalStorage on each get() by fetching an Android Context from the wrapped provider
 * and passing it to the constructor. The javax.inject create overload adapts its argument with
 * Providers.asDaggerProvider and then reaches the same constructor. No instance is cached, so each
 * call builds a new LocalStorage.
 */
package co.garrebex.remote.vizio.data.local_storage;


import android.content.Context;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class LocalStorage_Factory implements Provider {
  private final Provider contextProvider;

  public LocalStorage_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalStorage get() {
    return newInstance((Context) contextProvider.get());
  }

  public static LocalStorage_Factory create(
      javax.inject.Provider contextProvider) {
    return new LocalStorage_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static LocalStorage_Factory create(Provider contextProvider) {
    return new LocalStorage_Factory(contextProvider);
  }

  public static LocalStorage newInstance(Context context) {
    return new LocalStorage(context);
  }
}
