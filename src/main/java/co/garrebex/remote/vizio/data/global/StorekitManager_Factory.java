/*
 * Creates StorekitManager objects for Dagger from two providers, one yielding a
 * SharePreferenceService and one an MLStoreKit. get() resolves both and passes them in that order
 * to newInstance. The create overloads differ only in whether the providers are first wrapped as
 * Dagger providers.
 */
package co.garrebex.remote.vizio.data.global;


import co.garrebex.mlstorekit.MLStoreKit;
import co.garrebex.remote.vizio.di.service.SharePreferenceService;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class StorekitManager_Factory implements Provider {
  private final Provider mlStorageProvider;

  private final Provider mlStoreKitProvider;

  public StorekitManager_Factory(Provider mlStorageProvider,
      Provider mlStoreKitProvider) {
    this.mlStorageProvider = mlStorageProvider;
    this.mlStoreKitProvider = mlStoreKitProvider;
  }

  @Override
  public StorekitManager get() {
    // mlStorageProvider must supply a SharePreferenceService and mlStoreKitProvider an MLStoreKit;
    // swapping the two constructor arguments makes these casts throw ClassCastException.
    return newInstance((SharePreferenceService) mlStorageProvider.get(), (MLStoreKit) mlStoreKitProvider.get());
  }

  // Wraps the given providers before building the factory.
  public static StorekitManager_Factory create(
      javax.inject.Provider mlStorageProvider,
      javax.inject.Provider mlStoreKitProvider) {
    return new StorekitManager_Factory(Providers.asDaggerProvider(mlStorageProvider), Providers.asDaggerProvider(mlStoreKitProvider));
  }

  public static StorekitManager_Factory create(
      Provider mlStorageProvider,
      Provider mlStoreKitProvider) {
    return new StorekitManager_Factory(mlStorageProvider, mlStoreKitProvider);
  }

  public static StorekitManager newInstance(SharePreferenceService mlStorage,
      MLStoreKit mlStoreKit) {
    return new StorekitManager(mlStorage, mlStoreKit);
  }
}
