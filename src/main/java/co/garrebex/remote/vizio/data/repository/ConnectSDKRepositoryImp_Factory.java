/*
 * Builds a ConnectSDKRepositoryImp on each get() by pulling a ConnectSDKApi from the wrapped
 * provider and passing it to the constructor through newInstance. Either create overload can build
 * the factory, and the javax.inject variant is first wrapped by Providers.asDaggerProvider. The
 * factory holds only the provider and no built repository.
 */
package co.garrebex.remote.vizio.data.repository;


import co.garrebex.remote.vizio.connectmanager.ConnectSDKApi;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class ConnectSDKRepositoryImp_Factory implements Provider {
  private final Provider connectSDKApiProvider;

  public ConnectSDKRepositoryImp_Factory(Provider connectSDKApiProvider) {
    this.connectSDKApiProvider = connectSDKApiProvider;
  }

  @Override
  public ConnectSDKRepositoryImp get() {
    // The cast throws ClassCastException if the provider yields anything other than a
    // ConnectSDKApi.
    return newInstance((ConnectSDKApi) connectSDKApiProvider.get());
  }

  public static ConnectSDKRepositoryImp_Factory create(
      javax.inject.Provider connectSDKApiProvider) {
    return new ConnectSDKRepositoryImp_Factory(Providers.asDaggerProvider(connectSDKApiProvider));
  }

  public static ConnectSDKRepositoryImp_Factory create(
      Provider connectSDKApiProvider) {
    return new ConnectSDKRepositoryImp_Factory(connectSDKApiProvider);
  }

  public static ConnectSDKRepositoryImp newInstance(ConnectSDKApi connectSDKApi) {
    return new ConnectSDKRepositoryImp(connectSDKApi);
  }
}
