/*
 * Supplies a SharePreferenceInterface through DataModule.INSTANCE, not AppModule, fetching a
 * Context from the wrapped provider on each get(). Its method name matches AppModule's
 * provideSharePreference, but the module and the returned type are different, so the two factories
 * are not interchangeable. The static method null-checks the module's result, and both create
 * overloads build the same factory.
 */
package co.garrebex.remote.vizio.di;


import android.content.Context;

import co.garrebex.remote.vizio.di.service.SharePreferenceInterface;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class DataModule_ProvideSharePreferenceFactory implements Provider {
  private final Provider contextProvider;

  public DataModule_ProvideSharePreferenceFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharePreferenceInterface get() {
    return provideSharePreference((Context) contextProvider.get());
  }

  public static DataModule_ProvideSharePreferenceFactory create(
      javax.inject.Provider contextProvider) {
    return new DataModule_ProvideSharePreferenceFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static DataModule_ProvideSharePreferenceFactory create(Provider contextProvider) {
    return new DataModule_ProvideSharePreferenceFactory(contextProvider);
  }

  public static SharePreferenceInterface provideSharePreference(Context context) {
    SharePreferenceInterface sharePreference = DataModule.INSTANCE.provideSharePreference(context);
    // Throws NullPointerException when DataModule returns null, so get() never yields a null
    // SharePreferenceInterface.
    Preconditions.checkNotNullFromProvides(sharePreference);
    return sharePreference;
  }
}
