/*
 * A holder that cannot be instantiated: its nested BindsModule declares an abstract binds from
 * IntroSubsViewModel to ViewModel, and KeyModule's provide always returns true.
 */
package co.garrebex.remote.vizio.ui.screen.intro_subs.viewmodel;

import androidx.lifecycle.ViewModel;

public final class IntroSubsViewModel_HiltModules {
    private IntroSubsViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(IntroSubsViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
