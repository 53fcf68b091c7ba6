/*
 * Exposes the key module's constant true through a provider; create returns the one shared
 * instance, and get boxes the result of provide.
 */
package co.garrebex.remote.vizio.ui.screen.discover;


public final class DiscoverViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {

    public static final class InstanceHolder {
        /**
         * The holder class is loaded only on the first create call, which creates INSTANCE exactly
         * once.
         */
        static final DiscoverViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscoverViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static DiscoverViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return DiscoverViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }
}
