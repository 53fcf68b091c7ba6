/*
 * Connects the FirebaseApp provision in AppModule to the injection graph. get() and the static
 * provideFirebase share one path: fetch the context, delegate to the module, then null-check. The
 * create overloads accept either provider type, and the javax.inject one is adapted first.
 */
package co.garrebex.remote.vizio.di;

import com.google.firebase.FirebaseApp;


import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import dagger.internal.Providers;

/**
 * Produces a FirebaseApp through AppModule.INSTANCE on each get(), using a context fetched
 * fresh from contextProvider.
 */
public final class AppModule_ProvideFirebaseFactory implements Provider {
  private final Provider contextProvider;

  public AppModule_ProvideFirebaseFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseApp get() {
    return provideFirebase((Context) contextProvider.get());
  }

  public static AppModule_ProvideFirebaseFactory create(
      javax.inject.Provider contextProvider) {
    return new AppModule_ProvideFirebaseFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvideFirebaseFactory create(Provider contextProvider) {
    return new AppModule_ProvideFirebaseFactory(contextProvider);
  }

  public static FirebaseApp provideFirebase(Context context) {
    FirebaseApp firebase = AppModule.INSTANCE.provideFirebase(context);
    // A null FirebaseApp from the module makes this throw NullPointerException instead of passing
    // null on to dependents.
    Preconditions.checkNotNullFromProvides(firebase);
    return firebase;
  }
}
