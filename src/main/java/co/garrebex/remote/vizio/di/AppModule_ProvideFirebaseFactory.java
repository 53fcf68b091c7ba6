package co.garrebex.remote.vizio.di;

import firebase.FirebaseService;

import bridge.JavaxProvider;

import android.content.Context;

import checks.Preconditions;

import providers.Provider;

import adapters.ProviderAdapters;

/**
 * Produces a FirebaseService through AppModule.INSTANCE on each get(), using a context fetched
 * fresh from contextProvider.
 */
public final class AppModule_ProvideFirebaseFactory implements Provider {
  private final Provider contextProvider;

  public AppModule_ProvideFirebaseFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseService get() {
    return provideFirebase((Context) contextProvider.get());
  }

  public static AppModule_ProvideFirebaseFactory create(
      JavaxProvider contextProvider) {
    return new AppModule_ProvideFirebaseFactory(ProviderAdapters.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvideFirebaseFactory create(Provider contextProvider) {
    return new AppModule_ProvideFirebaseFactory(contextProvider);
  }

  public static FirebaseService provideFirebase(Context context) {
    FirebaseService firebase = AppModule.INSTANCE.provideFirebase(context);
    // A null from the module method is caught here rather than handed to callers.
    Preconditions.checkNotNullFromProvides(firebase);
    return firebase;
  }
}
