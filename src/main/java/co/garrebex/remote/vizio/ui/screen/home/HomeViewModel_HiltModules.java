/*
 * Declares the two Hilt module shapes for HomeViewModel: BindsModule binds it as a ViewModel, and
 * KeyModule's provide() always returns true. Private constructors prevent instances of any of
 * these classes.
 */
package co.garrebex.remote.vizio.ui.screen.home;

import androidx.lifecycle.ViewModel;

public final class HomeViewModel_HiltModules {

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(HomeViewModel homeViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    private HomeViewModel_HiltModules() {
    }
}
