/*
 * Builds a StorekitManager from two dependencies, a SharePreferenceService and an MLStoreKit, each
 * fetched from its own provider on every get(). Both are handed to
 * AppModule.INSTANCE.provideStorekitManager, and the result is null-checked. Both create overloads
 * and the constructor take the two providers in the same order, so swapping them at a call site
 * would lead to ClassCastException in get(). The StorekitManager returned here is what the
 * AppInitializer factory consumes.
 */
package co.garrebex.remote.vizio.di;


import co.garrebex.mlstorekit.MLStoreKit;
import co.garrebex.remote.vizio.data.global.StorekitManager;
import co.garrebex.remote.vizio.di.service.SharePreferenceService;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class AppModule_ProvideStorekitManagerFactory implements Provider {
  private final Provider localStorageProvider;

  private final Provider mlStoreKitProvider;

  public AppModule_ProvideStorekitManagerFactory(
      Provider localStorageProvider,
      Provider mlStoreKitProvider) {
    this.localStorageProvider = localStorageProvider;
    this.mlStoreKitProvider = mlStoreKitProvider;
  }

  @Override
  public StorekitManager get() {
    // Arguments are evaluated left to right, so the SharePreferenceService is fetched before the
    // MLStoreKit, and a failure in the first provider means the second is never called.
    return provideStorekitManager((SharePreferenceService) localStorageProvider.get(),
        (MLStoreKit) mlStoreKitProvider.get());
  }

  public static AppModule_ProvideStorekitManagerFactory create(
      javax.inject.Provider localStorageProvider,
      javax.inject.Provider mlStoreKitProvider) {
    return new AppModule_ProvideStorekitManagerFactory(Providers.asDaggerProvider(localStorageProvider), Providers.asDaggerProvider(mlStoreKitProvider));
  }

  public static AppModule_ProvideStorekitManagerFactory create(
      Provider localStorageProvider,
      Provider mlStoreKitProvider) {
    return new AppModule_ProvideStorekitManagerFactory(localStorageProvider, mlStoreKitProvider);
  }

  public static StorekitManager provideStorekitManager(SharePreferenceService localStorage,
      MLStoreKit mlStoreKit) {
    StorekitManager storekitManager = AppModule.INSTANCE.provideStorekitManager(localStorage, mlStoreKit);
    // A null StorekitManager from the module makes this throw NullPointerException rather than
    // reach the AppInitializer.
    Preconditions.checkNotNullFromProvides(storekitManager);
    return storekitManager;
  }
}
