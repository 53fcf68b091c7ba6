package co.garrebex.remote.vizio.activity;

import android.app.Application;

import ta.g_2;
import ta.h_2;

import ua.a_2;

import va.b_2;

public abstract class Hilt_App extends Application implements b_2 {
  private boolean injected = false;

  /**
   * The supplier builds the singleton component with this application as its context module.
   */
  private final g_2 componentManager = new g_2(new h_2() {
    @Override
    public Object get() {
      return DaggerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new a_2(Hilt_App.this))
          .build();
    }
  });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final g_2 componentManager() {
    return componentManager;
  }

  /**
   * The injected flag limits injection to one run even if this is called again.
   */
  public void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((App_GeneratedInjector) generatedComponent()).injectApp(((App) this));
    }
  }

  @Override
  public void onCreate() {
    // Runs before super.onCreate, so App's fields are set before base onCreate logic.
    hiltInternalInject();
    super.onCreate();
  }
}
