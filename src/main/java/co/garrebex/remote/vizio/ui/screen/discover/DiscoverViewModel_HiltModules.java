/*
 * Holds two Hilt module classes for DiscoverViewModel: an abstract binding of the view model to
 * the ViewModel type, and a key module whose provide always returns true. Private constructors
 * stop instantiation.
 */
package co.garrebex.remote.vizio.ui.screen.discover;

import androidx.lifecycle.ViewModel;

public final class DiscoverViewModel_HiltModules {
    private DiscoverViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(DiscoverViewModel object);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
