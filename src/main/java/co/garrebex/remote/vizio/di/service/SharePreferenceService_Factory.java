/*
 * Builds SharePreferenceService objects for dependency injection: get() pulls a Context from the
 * stored provider and hands it to newInstance, which calls the constructor. The two create
 * overloads differ only in the provider type they accept, and each yields a factory holding a
 * dagger Provider.
 */
package co.garrebex.remote.vizio.di.service;


import android.content.Context;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class SharePreferenceService_Factory implements Provider {
  private final Provider contextProvider;

  public SharePreferenceService_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharePreferenceService get() {
    // A new service is built on every call. The cast throws ClassCastException if the provider
    // returns anything other than a Context.
    return newInstance((Context) contextProvider.get());
  }

  public static SharePreferenceService_Factory create(
      javax.inject.Provider contextProvider) {
    // Wraps the javax.inject.Provider with Providers.adapt, so the factory always holds an
    // Provider whichever overload is used.
    return new SharePreferenceService_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static SharePreferenceService_Factory create(Provider contextProvider) {
    return new SharePreferenceService_Factory(contextProvider);
  }

  public static SharePreferenceService newInstance(Context context) {
    return new SharePreferenceService(context);
  }
}
