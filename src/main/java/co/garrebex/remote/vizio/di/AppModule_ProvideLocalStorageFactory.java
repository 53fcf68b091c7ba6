package co.garrebex.remote.vizio.di;

import bridge.JavaxProvider;

import android.content.Context;

import co.garrebex.remote.vizio.data.local_storage.LocalStorage;

import checks.Preconditions;

import providers.Provider;

import adapters.ProviderAdapters;

/**
 * Unlike LocalStorage_Factory, which calls the constructor directly, this path obtains
 * LocalStorage from AppModule.INSTANCE.
 */
public final class AppModule_ProvideLocalStorageFactory implements Provider {
  private final Provider contextProvider;

  public AppModule_ProvideLocalStorageFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalStorage get() {
    // contextProvider is queried on every call; nothing is stored between calls.
    return provideLocalStorage((Context) contextProvider.get());
  }

  public static AppModule_ProvideLocalStorageFactory create(
      JavaxProvider contextProvider) {
    return new AppModule_ProvideLocalStorageFactory(ProviderAdapters.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvideLocalStorageFactory create(Provider contextProvider) {
    return new AppModule_ProvideLocalStorageFactory(contextProvider);
  }

  public static LocalStorage provideLocalStorage(Context context) {
    LocalStorage localStorage = AppModule.INSTANCE.provideLocalStorage(context);
    // A null LocalStorage from the module is caught here before it leaves this factory.
    Preconditions.checkNotNullFromProvides(localStorage);
    return localStorage;
  }
}
