/*
 * Provider whose get() always returns Boolean true by delegating to KeyModule.provide. create()
 * returns the same shared instance each time, kept in InstanceHolder, which the JVM initializes
 * only on first access.
 */
package co.garrebex.remote.vizio.data.limit.tab;


public final class LimitTabViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
    @Override
    public Boolean get() {
        return provide();
    }

    public static LimitTabViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return LimitTabViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        static final LimitTabViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LimitTabViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
