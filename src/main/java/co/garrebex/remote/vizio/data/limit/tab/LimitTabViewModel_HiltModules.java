/*
 * Holds two nested modules for LimitTabViewModel: BindsModule declares it as a ViewModel binding,
 * and KeyModule.provide always returns true.
 */
package co.garrebex.remote.vizio.data.limit.tab;

import androidx.lifecycle.ViewModel;

public final class LimitTabViewModel_HiltModules {
    private LimitTabViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(LimitTabViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
