/*
 * Builds ConnectSDKService instances for Dagger: get() pulls a Context and a ConnectSDK from the
 * two stored providers and passes them to newInstance, which calls the constructor. The static
 * create overloads build a factory from either provider type, and newInstance can be called
 * directly when both dependencies are already at hand.
 */
package co.garrebex.remote.vizio.connectmanager;

import android.content.Context;

import co.garrebex.fluttv.ConnectSDK;


import dagger.internal.Provider;

import dagger.internal.Providers;

public final class ConnectSDKService_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider connectSDKProvider;

  public ConnectSDKService_Factory(Provider contextProvider,
      Provider connectSDKProvider) {
    this.contextProvider = contextProvider;
    this.connectSDKProvider = connectSDKProvider;
  }

  @Override
  public ConnectSDKService get() {
    // Each call asks both providers again, so a fresh service is built every time; a provider
    // yielding the wrong type makes its cast throw ClassCastException.
    return newInstance((Context) contextProvider.get(), (ConnectSDK) connectSDKProvider.get());
  }

  // Wraps the given providers before building the factory.
  public static ConnectSDKService_Factory create(javax.inject.Provider contextProvider,
      javax.inject.Provider connectSDKProvider) {
    return new ConnectSDKService_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(connectSDKProvider));
  }

  public static ConnectSDKService_Factory create(Provider contextProvider,
      Provider connectSDKProvider) {
    return new ConnectSDKService_Factory(contextProvider, connectSDKProvider);
  }

  public static ConnectSDKService newInstance(Context context, ConnectSDK connectSDK) {
    return new ConnectSDKService(context, connectSDK);
  }
}
