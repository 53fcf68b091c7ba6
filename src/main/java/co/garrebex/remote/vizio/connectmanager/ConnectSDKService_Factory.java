package co.garrebex.remote.vizio.connectmanager;

import android.content.Context;

import co.garrebex.fluttv.ConnectSDK;

import Wa.a_2;

import wa.c_2;

import zb.I_2;

public final class ConnectSDKService_Factory implements c_2 {
  private final c_2 contextProvider;

  private final c_2 connectSDKProvider;

  public ConnectSDKService_Factory(c_2 contextProvider,
      c_2 connectSDKProvider) {
    this.contextProvider = contextProvider;
    this.connectSDKProvider = connectSDKProvider;
  }

  @Override
  public ConnectSDKService get() {
    // Each get() asks both providers again and builds a new ConnectSDKService. The casts throw at
    // run time if a provider yields the wrong type.
    return newInstance((Context) contextProvider.get(), (ConnectSDK) connectSDKProvider.get());
  }

  // Wraps the given providers before building the factory.
  public static ConnectSDKService_Factory create(a_2 contextProvider,
      a_2 connectSDKProvider) {
    return new ConnectSDKService_Factory(I_2.j(contextProvider), I_2.j(connectSDKProvider));
  }

  /**
   * Uses the providers as given, with no wrapping.
   */
  public static ConnectSDKService_Factory create(c_2 contextProvider,
      c_2 connectSDKProvider) {
    return new ConnectSDKService_Factory(contextProvider, connectSDKProvider);
  }

  /**
   * Builds the service directly from ready values, with no provider involved.
   */
  public static ConnectSDKService newInstance(Context context, ConnectSDK connectSDK) {
    return new ConnectSDKService(context, connectSDK);
  }
}
