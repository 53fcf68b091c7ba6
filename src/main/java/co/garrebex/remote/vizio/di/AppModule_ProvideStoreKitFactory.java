/*
 * Supplies an MLStoreKit by fetching a Context on each get() and delegating to
 * AppModule.INSTANCE.provideStoreKit, then null-checking the result. The create overloads differ
 * only in provider type, and the javax.inject variant is adapted with Providers.asDaggerProvider.
 */
package co.garrebex.remote.vizio.di;


import android.content.Context;

import co.garrebex.mlstorekit.MLStoreKit;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class AppModule_ProvideStoreKitFactory implements Provider {
  private final Provider contextProvider;

  public AppModule_ProvideStoreKitFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MLStoreKit get() {
    return provideStoreKit((Context) contextProvider.get());
  }

  public static AppModule_ProvideStoreKitFactory create(
      javax.inject.Provider contextProvider) {
    return new AppModule_ProvideStoreKitFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvideStoreKitFactory create(Provider contextProvider) {
    return new AppModule_ProvideStoreKitFactory(contextProvider);
  }

  public static MLStoreKit provideStoreKit(Context context) {
    MLStoreKit mlStoreKit = AppModule.INSTANCE.provideStoreKit(context);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(mlStoreKit);
    return mlStoreKit;
  }
}
