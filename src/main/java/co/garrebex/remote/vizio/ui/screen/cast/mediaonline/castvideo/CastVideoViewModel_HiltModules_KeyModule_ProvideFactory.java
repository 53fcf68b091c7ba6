/*
 * Stateless provider whose get() boxes the constant true from KeyModule.provide into a Boolean.
 * create hands out one shared instance, which the JVM builds when InstanceHolder is first touched.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo;

public final class CastVideoViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CastVideoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CastVideoViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final CastVideoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CastVideoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
