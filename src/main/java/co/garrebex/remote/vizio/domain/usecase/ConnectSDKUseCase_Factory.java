package co.garrebex.remote.vizio.domain.usecase;

import inject.JavaxProvider;

import co.garrebex.remote.vizio.domain.repository.ConnectSDKRepository;

import provider.InstanceProvider;

import adapter.ProviderAdapters;

public final class ConnectSDKUseCase_Factory implements InstanceProvider {
  private final InstanceProvider connectSDKRepositoryProvider;

  public ConnectSDKUseCase_Factory(InstanceProvider connectSDKRepositoryProvider) {
    this.connectSDKRepositoryProvider = connectSDKRepositoryProvider;
  }

  @Override
  public ConnectSDKUseCase get() {
    // Each call builds a new ConnectSDKUseCase, so nothing is cached here. If the provider yields
    // something other than a ConnectSDKRepository, the cast throws ClassCastException.
    return newInstance((ConnectSDKRepository) connectSDKRepositoryProvider.get());
  }

  public static ConnectSDKUseCase_Factory create(
      JavaxProvider connectSDKRepositoryProvider) {
    // Adapts the JavaxProvider so that both create overloads end up storing an InstanceProvider.
    return new ConnectSDKUseCase_Factory(ProviderAdapters.adapt(connectSDKRepositoryProvider));
  }

  public static ConnectSDKUseCase_Factory create(
      InstanceProvider connectSDKRepositoryProvider) {
    return new ConnectSDKUseCase_Factory(connectSDKRepositoryProvider);
  }

  public static ConnectSDKUseCase newInstance(ConnectSDKRepository connectSDKRepository) {
    return new ConnectSDKUseCase(connectSDKRepository);
  }
}
