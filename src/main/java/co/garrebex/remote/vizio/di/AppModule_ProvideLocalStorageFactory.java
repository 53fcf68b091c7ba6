/*
 * Supplies LocalStorage through AppModule.INSTANCE.provideLocalStorage, fetching a Context from
 * the wrapped provider on each get(). The static provideLocalStorage does the delegation and a
 * null check, so get() and direct callers behave the same. This path differs from
 * LocalStorage_Factory, which calls the constructor directly; this one lets the module decide how
 * the object is made.
 */
package co.garrebex.remote.vizio.di;


import android.content.Context;

import co.garrebex.remote.vizio.data.local_storage.LocalStorage;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class AppModule_ProvideLocalStorageFactory implements Provider {
  private final Provider contextProvider;

  public AppModule_ProvideLocalStorageFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalStorage get() {
    return provideLocalStorage((Context) contextProvider.get());
  }

  public static AppModule_ProvideLocalStorageFactory create(
      javax.inject.Provider contextProvider) {
    return new AppModule_ProvideLocalStorageFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvideLocalStorageFactory create(Provider contextProvider) {
    return new AppModule_ProvideLocalStorageFactory(contextProvider);
  }

  public static LocalStorage provideLocalStorage(Context context) {
    LocalStorage localStorage = AppModule.INSTANCE.provideLocalStorage(context);
    // NullPointerException is thrown here if the module returns null.
    Preconditions.checkNotNullFromProvides(localStorage);
    return localStorage;
  }
}
