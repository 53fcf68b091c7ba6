/*
 * Builds ConnectSDKUseCase objects for dependency injection: get() asks the stored provider for a
 * ConnectSDKRepository and passes it to newInstance, which calls the constructor. Either create
 * overload gives a factory that wraps a dagger Provider.
 */
package co.garrebex.remote.vizio.domain.usecase;


import co.garrebex.remote.vizio.domain.repository.ConnectSDKRepository;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class ConnectSDKUseCase_Factory implements Provider {
  private final Provider connectSDKRepositoryProvider;

  public ConnectSDKUseCase_Factory(Provider connectSDKRepositoryProvider) {
    this.connectSDKRepositoryProvider = connectSDKRepositoryProvider;
  }

  @Override
  public ConnectSDKUseCase get() {
    // Each call builds a new use case and asks the repository provider again, so whether the
    // repository instance is shared depends on that provider alone.
    return newInstance((ConnectSDKRepository) connectSDKRepositoryProvider.get());
  }

  public static ConnectSDKUseCase_Factory create(
      javax.inject.Provider connectSDKRepositoryProvider) {
    // Adapts the javax.inject.Provider so that both create overloads end up storing an Provider.
    return new ConnectSDKUseCase_Factory(Providers.asDaggerProvider(connectSDKRepositoryProvider));
  }

  public static ConnectSDKUseCase_Factory create(
      Provider connectSDKRepositoryProvider) {
    return new ConnectSDKUseCase_Factory(connectSDKRepositoryProvider);
  }

  public static ConnectSDKUseCase newInstance(ConnectSDKRepository connectSDKRepository) {
    return new ConnectSDKUseCase(connectSDKRepository);
  }
}
