/*
 * Produces a ConnectSDKApi by fetching a Context and a ConnectSDK from two separate providers on
 * each get() and passing both to AppModule.INSTANCE.provideConnectApi. The result is null-checked
 * before it is returned. Each create overload keeps the constructor's argument order (context
 * first, then ConnectSDK), and the javax.inject variant wraps both providers with
 * Providers.asDaggerProvider. The factory stores only the two providers.
 */
package co.garrebex.remote.vizio.di;


import android.content.Context;

import co.garrebex.fluttv.ConnectSDK;
import co.garrebex.remote.vizio.connectmanager.ConnectSDKApi;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import dagger.internal.Providers;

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
    // Java evaluates arguments left to right, so contextProvider.get() runs before
    // connectSDKProvider.get(), and a failure in the context provider stops the SDK from being
    // fetched.
    return provideConnectApi((Context) contextProvider.get(), (ConnectSDK) connectSDKProvider.get());
  }

  public static AppModule_ProvideConnectApiFactory create(
      javax.inject.Provider contextProvider,
      javax.inject.Provider connectSDKProvider) {
    return new AppModule_ProvideConnectApiFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(connectSDKProvider));
  }

  public static AppModule_ProvideConnectApiFactory create(Provider contextProvider,
      Provider connectSDKProvider) {
    return new AppModule_ProvideConnectApiFactory(contextProvider, connectSDKProvider);
  }

  public static ConnectSDKApi provideConnectApi(Context context, ConnectSDK connectSDK) {
    ConnectSDKApi connectSDKApi = AppModule.INSTANCE.provideConnectApi(context, connectSDK);
    Preconditions.checkNotNullFromProvides(connectSDKApi);
    return connectSDKApi;
  }
}
