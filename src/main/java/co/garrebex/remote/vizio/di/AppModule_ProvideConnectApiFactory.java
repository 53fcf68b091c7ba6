package co.garrebex.remote.vizio.di;

import bridge.JavaxProvider;

import android.content.Context;

import co.garrebex.fluttv.ConnectSDK;
import co.garrebex.remote.vizio.connectmanager.ConnectSDKApi;

import checks.Preconditions;

import providers.Provider;

import adapters.ProviderAdapters;

/**
 * Needs two providers, and get() queries both on every call.
 */
public final class AppModule_ProvideConnectApiFactory implements Provider {
  private final Provider contextProvider;

  private final Provider connectSDKProvider;

  public AppModule_ProvideConnectApiFactory(Provider contextProvider,
      Provider connectSDKProvider) {
    this.contextProvider = contextProvider;
    this.connectSDKProvider = connectSDKProvider;
  }

  @Override
  public ConnectSDKApi get() {
    // Argument order matters. Context comes first, then ConnectSDK. Swapping the providers in
    // create() fails at these casts with ClassCastException.
    return provideConnectApi((Context) contextProvider.get(), (ConnectSDK) connectSDKProvider.get());
  }

  public static AppModule_ProvideConnectApiFactory create(
      JavaxProvider contextProvider,
      JavaxProvider connectSDKProvider) {
    return new AppModule_ProvideConnectApiFactory(ProviderAdapters.asDaggerProvider(contextProvider), ProviderAdapters.asDaggerProvider(connectSDKProvider));
  }

  public static AppModule_ProvideConnectApiFactory create(Provider contextProvider,
      Provider connectSDKProvider) {
    return new AppModule_ProvideConnectApiFactory(contextProvider, connectSDKProvider);
  }

  public static ConnectSDKApi provideConnectApi(Context context, ConnectSDK connectSDK) {
    ConnectSDKApi connectSDKApi = AppModule.INSTANCE.provideConnectApi(context, connectSDK);
    // A null ConnectSDKApi from AppModule is caught here instead of at first use.
    Preconditions.checkNotNullFromProvides(connectSDKApi);
    return connectSDKApi;
  }
}
