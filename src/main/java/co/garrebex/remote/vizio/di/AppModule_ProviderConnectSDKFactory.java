/*
 * Supplies a ConnectSDK by fetching a Context on each get() and passing it to
 * AppModule.INSTANCE.providerConnectSDK, then null-checking the result. The ConnectSDK produced
 * here is one of the two inputs the ConnectSDKApi factory needs. The create overloads differ only
 * in whether the provider is adapted from javax.inject first.
 */
package co.garrebex.remote.vizio.di;


import android.content.Context;

import co.garrebex.fluttv.ConnectSDK;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class AppModule_ProviderConnectSDKFactory implements Provider {
  private final Provider contextProvider;

  public AppModule_ProviderConnectSDKFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectSDK get() {
    return providerConnectSDK((Context) contextProvider.get());
  }

  public static AppModule_ProviderConnectSDKFactory create(
      javax.inject.Provider contextProvider) {
    return new AppModule_ProviderConnectSDKFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProviderConnectSDKFactory create(Provider contextProvider) {
    return new AppModule_ProviderConnectSDKFactory(contextProvider);
  }

  public static ConnectSDK providerConnectSDK(Context context) {
    ConnectSDK connectSDK = AppModule.INSTANCE.providerConnectSDK(context);
    // NullPointerException is thrown here if the module returns null.
    Preconditions.checkNotNullFromProvides(connectSDK);
    return connectSDK;
  }
}
