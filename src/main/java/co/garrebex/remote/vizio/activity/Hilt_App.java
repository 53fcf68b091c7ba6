/*
 * Base Application that owns the root SingletonC component and injects App once during onCreate.
 * The supplier builds the component with an ApplicationContextModule wrapping this application.
 * generatedComponent() returns the component through the ApplicationComponentManager, and
 * hiltInternalInject casts it to App_GeneratedInjector.
 */
package co.garrebex.remote.vizio.activity;

import android.app.Application;




public abstract class Hilt_App extends Application implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Guards against injecting twice; it is set before injecting, so a repeated call does nothing.
   */
  private boolean injected = false;

  private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(Hilt_App.this))
          .build();
    }
  });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() {
    return componentManager;
  }

  public void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((App_GeneratedInjector) generatedComponent()).injectApp(((App) this));
    }
  }

  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }
}
