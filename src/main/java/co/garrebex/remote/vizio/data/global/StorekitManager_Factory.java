package co.garrebex.remote.vizio.data.global;

import Wa.a_2;

import co.garrebex.mlstorekit.MLStoreKit;
import co.garrebex.remote.vizio.di.service.SharePreferenceService;

import wa.c_2;

import zb.I_2;

public final class StorekitManager_Factory implements c_2 {
  private final c_2 mlStorageProvider;

  private final c_2 mlStoreKitProvider;

  public StorekitManager_Factory(c_2 mlStorageProvider,
      c_2 mlStoreKitProvider) {
    this.mlStorageProvider = mlStorageProvider;
    this.mlStoreKitProvider = mlStoreKitProvider;
  }

  @Override
  public StorekitManager get() {
    // Argument order matters: the storage provider feeds the first constructor parameter and the
    // store kit provider the second. Each get() builds a fresh StorekitManager.
    return newInstance((SharePreferenceService) mlStorageProvider.get(), (MLStoreKit) mlStoreKitProvider.get());
  }

  // Wraps the given providers before building the factory.
  public static StorekitManager_Factory create(
      a_2 mlStorageProvider,
      a_2 mlStoreKitProvider) {
    return new StorekitManager_Factory(I_2.j(mlStorageProvider), I_2.j(mlStoreKitProvider));
  }

  /**
   * Same as the wrapping overload, but keeps the providers unchanged.
   */
  public static StorekitManager_Factory create(
      c_2 mlStorageProvider,
      c_2 mlStoreKitProvider) {
    return new StorekitManager_Factory(mlStorageProvider, mlStoreKitProvider);
  }

  /**
   * The parameter named mlStorage is a SharePreferenceService.
   */
  public static StorekitManager newInstance(SharePreferenceService mlStorage,
      MLStoreKit mlStoreKit) {
    return new StorekitManager(mlStorage, mlStoreKit);
  }
}
