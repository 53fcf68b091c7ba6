/*
 * Supplies a SharePreferenceService by fetching a Context from the wrapped provider on each get()
 * and delegating to AppModule.INSTANCE.provideSharePreference. The static method null-checks the
 * module's result before returning it. Both create overloads build the same factory, and the
 * javax.inject one is wrapped with Providers.asDaggerProvider first. The factory keeps only the
 * provider, so whether instances repeat depends on the module.
 */
package co.garrebex.remote.vizio.di;


import android.content.Context;

import co.garrebex.remote.vizio.di.service.SharePreferenceService;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class AppModule_ProvideSharePreferenceFactory implements Provider {
  private final Provider contextProvider;

  public AppModule_ProvideSharePreferenceFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharePreferenceService get() {
    return provideSharePreference((Context) contextProvider.get());
  }

  public static AppModule_ProvideSharePreferenceFactory create(
      javax.inject.Provider contextProvider) {
    return new AppModule_ProvideSharePreferenceFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvideSharePreferenceFactory create(Provider contextProvider) {
    return new AppModule_ProvideSharePreferenceFactory(contextProvider);
  }

  public static SharePreferenceService provideSharePreference(Context context) {
    SharePreferenceService sharePreferenceService = AppModule.INSTANCE.provideSharePreference(context);
    // Rejects a null result with NullPointerException, so dependents such as the view model
    // factory never receive null.
    Preconditions.checkNotNullFromProvides(sharePreferenceService);
    return sharePreferenceService;
  }
}
