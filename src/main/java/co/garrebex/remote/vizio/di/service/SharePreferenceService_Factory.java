package co.garrebex.remote.vizio.di.service;

import inject.JavaxProvider;

import android.content.Context;

import provider.InstanceProvider;

import adapter.ProviderAdapters;

public final class SharePreferenceService_Factory implements InstanceProvider {
  private final InstanceProvider contextProvider;

  public SharePreferenceService_Factory(InstanceProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharePreferenceService get() {
    // Each call builds a new SharePreferenceService, so nothing is cached here. If the provider
    // yields something other than a Context, the cast throws ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static SharePreferenceService_Factory create(
      JavaxProvider contextProvider) {
    // Wraps the JavaxProvider with ProviderAdapters.adapt, so the factory always holds an
    // InstanceProvider whichever overload is used.
    return new SharePreferenceService_Factory(ProviderAdapters.adapt(contextProvider));
  }

  public static SharePreferenceService_Factory create(InstanceProvider contextProvider) {
    return new SharePreferenceService_Factory(contextProvider);
  }

  public static SharePreferenceService newInstance(Context context) {
    return new SharePreferenceService(context);
  }
}
