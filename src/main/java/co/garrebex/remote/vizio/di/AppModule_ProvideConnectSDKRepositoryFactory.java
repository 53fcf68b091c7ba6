/*
 * Turns the concrete ConnectSDKRepositoryImp into the ConnectSDKRepository interface type by
 * fetching the implementation from the wrapped provider and passing it to
 * AppModule.INSTANCE.provideConnectSDKRepository. The static provide method adds a null check, and
 * get() routes through it. The two create overloads differ only in whether the provider is first
 * adapted from javax.inject.
 */
package co.garrebex.remote.vizio.di;


import co.garrebex.remote.vizio.data.repository.ConnectSDKRepositoryImp;
import co.garrebex.remote.vizio.domain.repository.ConnectSDKRepository;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class AppModule_ProvideConnectSDKRepositoryFactory implements Provider {
  private final Provider repositoryProvider;

  public AppModule_ProvideConnectSDKRepositoryFactory(
      Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConnectSDKRepository get() {
    // The provider must yield a ConnectSDKRepositoryImp; otherwise the cast fails with
    // ClassCastException before the module is reached.
    return provideConnectSDKRepository((ConnectSDKRepositoryImp) repositoryProvider.get());
  }

  public static AppModule_ProvideConnectSDKRepositoryFactory create(
      javax.inject.Provider repositoryProvider) {
    return new AppModule_ProvideConnectSDKRepositoryFactory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static AppModule_ProvideConnectSDKRepositoryFactory create(
      Provider repositoryProvider) {
    return new AppModule_ProvideConnectSDKRepositoryFactory(repositoryProvider);
  }

  public static ConnectSDKRepository provideConnectSDKRepository(ConnectSDKRepositoryImp repository) {
    ConnectSDKRepository connectSDKRepository = AppModule.INSTANCE.provideConnectSDKRepository(repository);
    Preconditions.checkNotNullFromProvides(connectSDKRepository);
    return connectSDKRepository;
  }
}
